/*
 * Shows a dialog with a QR code for the account name in R.string.e_hui_tong_online, a prompt and
 * the name itself. show builds the dialog lazily through createDialog and reuses it afterwards.
 * createDialog lays out the white rounded card in code, sizing it in pixels from the screen
 * density, and createText makes each caption. The dialog is tied to the activity given at
 * construction.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.ehuitongpos.R;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * Shows the QR code of the WeChat official account (the e_hui_tong_online text) with its name
 * underneath. A tap anywhere, back, or an outside touch closes it.
 */
public class AboutShowQrcodeDialog {

    private final Activity mActivity;
    /**
     * Built on the first show and kept afterwards, so the QR bitmap is encoded only once per
     * instance.
     */
    private Dialog mDialog;

    public AboutShowQrcodeDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        // With no activity, or one that is finishing, nothing is shown.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        // Checked so repeated show calls while the dialog is up do nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private Dialog createDialog() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        String account = mActivity.getString(R.string.e_hui_tong_online);
        // Sizes are in dp converted to pixels. At density 2.0 the QR code is 400×400 px and the
        // padding 40 px; at 3.0 they are 600 px and 60 px.
        int qrSize = (int) (200 * density);
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ImageView ivQrCode = new ImageView(mActivity);
        // The bitmap is encoded synchronously on the calling thread, at qrSize pixels square, from
        // the account string.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(account, qrSize);
        ivQrCode.setImageBitmap(bitmap);
        content.addView(ivQrCode, new LinearLayout.LayoutParams(qrSize, qrSize));

        // The prompt and the account name are stacked under the image; createText gives each one a
        // 10dp top gap.
        content.addView(createText("微信扫一扫，关注公众号", 15, "#333333"));
        content.addView(createText(account, 13, "#999999"));

        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is made transparent so only the rounded white card shows, not
            // the default dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Clicks on the card dismiss the dialog; clicks outside the card close it through
        // setCanceledOnTouchOutside.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private TextView createText(String text, int sizeSp, String color) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // The colour strings are parsed with Color.parseColor on each call, so each must be a
        // valid "#RRGGBB" form.
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER);
        // At density 2.0 the top padding is 20 px; the other sides stay at 0.
        textView.setPadding(0, (int) (10 * mActivity.getResources().getDisplayMetrics().density), 0, 0);
        return textView;
    }
}
