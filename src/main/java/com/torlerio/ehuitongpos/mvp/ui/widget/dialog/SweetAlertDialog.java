/*
 * An Android alert dialog whose settings are collected by the nested Builder and copied into the
 * dialog when it is constructed. Views are looked up only in onCreate, so each text setter stores
 * its value and applies it only when the target view exists, and onCreate then replays the stored
 * values. The alert type decides whether the title row, custom image, progress ring and button row
 * are visible. Calling changeAlertType after showing first resets the default layout. Both buttons
 * dismiss the dialog before calling their listener.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.SizeUtils;
import com.torlerio.ehuitongpos.R;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Any other value falls through to the default case and leaves the layout as for NORMAL_TYPE.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int CUSTOM_IMAGE_TYPE = 1;
    public static final int PROGRESS_TYPE = 2;

    private int mAlertType;
    private Button mConfirmButton;
    private Button mCancelButton;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;
    private TextView mTitleTextView;
    private RelativeLayout mTitleRelativeLayout;
    /**
     * Read by setTitleText and restore. CUSTOM_IMAGE_TYPE and PROGRESS_TYPE hide the title row
     * whatever this holds.
     */
    private boolean mShowTitleLayout;
    private String mTitleText;
    private TextView mContentTextView;
    private String mContentText;
    /**
     * Size and gravity are applied only when greater than zero, so the Builder default of 0 keeps
     * the layout's own values.
     */
    private int mContextTextSize;
    private int mContextTextGravity;
    private Typeface mContextTextTypeface;
    /**
     * Replayed in onCreate after the plain content text, so when both are set the spanned text is
     * what shows.
     */
    private Spanned mSpannedContentText;
    private boolean mShowCancel;
    private boolean mShowConfirm;
    private String mCancelText;
    private String mConfirmText;
    private View mDialogView;
    private LinearLayout mButtonLayout;
    private ImageView mCustomImage;
    /**
     * Read only when the type is CUSTOM_IMAGE_TYPE.
     */
    private int mCustomImgResId;
    private DonutProgress mDonutProgress;

    private SweetAlertDialog(Builder builder) {
        super(builder.mContext, R.style.alert_dialog);
        initByBuilder(builder);
    }

    /**
     * No title text comes from the Builder, so mTitleText stays null and the title keeps the
     * layout's text unless setTitleText is called. setCancelable and setCanceledOnTouchOutside act
     * on the Dialog directly, so they work before onCreate.
     */
    private void initByBuilder(Builder builder) {
        mAlertType = builder.mAlertType;
        cancelable(builder.mCancelable);
        canceledOnTouchOutside(builder.mCanceledOnTouchOutside);
        mCancelClickListener = builder.mCancelClickListener;
        mConfirmClickListener = builder.mConfirmClickListener;

        mShowCancel = builder.mShowCancel;
        mShowConfirm = builder.mShowConfirm;
        mContentText = builder.mContentText;
        mConfirmText = builder.mConfirmText;
        mCustomImgResId = builder.mCustomImgResId;
        mCancelText = builder.mCancelText;
        mShowTitleLayout = builder.mShowTitleLayout;

        mSpannedContentText = builder.mSpannedContentText;
        mContextTextSize = builder.mContextTextSize;
        mContextTextGravity = builder.mContextTextGravity;
        mContextTextTypeface = builder.mContextTextTypeface;
    }

    /**
     * Before onCreate mDialogView is null, so the call returns without storing alertType; the type
     * only changes once the views exist. When called from onCreate, restore is skipped because the
     * views still hold the layout and setter state.
     */
    private void changeAlertType(int alertType, boolean fromCreate) {
        if (mDialogView == null) {
            return;
        }
        mAlertType = alertType;
        if (!fromCreate) {
            restore();
        }

        switch (mAlertType) {
            case NORMAL_TYPE:
                break;
            // The custom image replaces the title row and is loaded from the resource id the
            // Builder stored.
            case CUSTOM_IMAGE_TYPE:
                mTitleRelativeLayout.setVisibility(View.GONE);
                setCustomImage(mCustomImgResId);
                break;
            // The progress ring replaces both the buttons and the title, so the dialog cannot be
            // closed with a button while in this state.
            case PROGRESS_TYPE:
                mDonutProgress.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.GONE);
                mTitleRelativeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the views to the normal layout before a new type is applied. The confirm button is
     * made visible here without checking mShowConfirm.
     */
    private void restore() {
        mDonutProgress.setVisibility(View.GONE);
        mButtonLayout.setVisibility(View.VISIBLE);
        mTitleRelativeLayout.setVisibility(mShowTitleLayout ? View.VISIBLE : View.GONE);
        mConfirmButton.setVisibility(View.VISIBLE);
        mConfirmButton.setBackgroundResource(R.drawable.theme_button_background);
    }

    /**
     * A null drawable is ignored, and the image keeps whatever visibility and content it had.
     */
    private SweetAlertDialog setCustomImage(Drawable drawable) {
        if (drawable != null) {
            mCustomImage.setVisibility(View.VISIBLE);
            mCustomImage.setImageDrawable(drawable);
        }
        return this;
    }

    public SweetAlertDialog cancelable(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    public SweetAlertDialog canceledOnTouchOutside(boolean cancelable) {
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * For example, switching from PROGRESS_TYPE to NORMAL_TYPE after a task runs restore, which
     * hides the ring and shows the buttons and title again.
     */
    public void changeAlertType(int alertType) {
        changeAlertType(alertType, false);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener runs, so the listener receives a dialog that
        // is already dismissed.
        if (view.getId() == R.id.cancel_button) {
            this.dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(SweetAlertDialog.this);
            }
        } else if (view.getId() == R.id.confirm_button) {
            this.dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(SweetAlertDialog.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
      // This full-screen size is temporary; the end of onCreate sets the final height.
      getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = findViewById(R.id.title_text);
        mTitleRelativeLayout = findViewById(R.id.rl_title);
        mContentTextView = findViewById(R.id.content_text);
        mConfirmButton = findViewById(R.id.confirm_button);
        mCancelButton = findViewById(R.id.cancel_button);
        mCustomImage = findViewById(R.id.custom_image);
        mDonutProgress = findViewById(R.id.donutProgress);
        mButtonLayout=findViewById(R.id.ll_button);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // The values set through the Builder or the setters before showing are applied now that
        // the views have been found. Spanned text comes after plain text so that it wins.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setSpannedContentText(mSpannedContentText);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);

        // Passing true keeps changeAlertType from calling restore on views that were just
        // configured.
        changeAlertType(mAlertType, true);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Small screens wrap the content, larger ones cap the dialog at 400dp
        Window window = getWindow();
        // For example, at a density of 2, 400dp is 800px, so a 720px-tall display gets
        // wrap_content and a 1080px-tall display gets a fixed 800px.
        if(dm.heightPixels < SizeUtils.dp2px(400)){
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }else {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,SizeUtils.dp2px(400));
        }
    }

    /**
     * This method can only make the cancel button visible, never hide it. Non-empty text shows the
     * button even when mShowCancel is false.
     */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        if (mCancelButton == null) {
            return this;
        }
        if (mShowCancel || !TextUtils.isEmpty(text)) {
            mCancelButton.setVisibility(View.VISIBLE);
        }
        if (mCancelText != null) {
            mCancelButton.setText(text);
        }
        return this;
    }

    /**
     * Visibility comes only from mShowConfirm. Any non-null text, including an empty string,
     * replaces the label.
     */
    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton == null) {
            return this;
        }
        mConfirmButton.setVisibility(mShowConfirm ? View.VISIBLE : View.GONE);
        if (mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }

    /**
     * Null text leaves the view untouched. Size, gravity and typeface are applied only together
     * with non-null text; setTextSize with a plain number is in scaled pixels.
     */
    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView == null) {
            return this;
        }
        if (mContentText != null) {
            if (mContentTextView.getVisibility() != View.VISIBLE) {
                mContentTextView.setVisibility(View.VISIBLE);
            }
            if (mContextTextSize > 0) {
                mContentTextView.setTextSize(mContextTextSize);
            }
            if (mContextTextGravity > 0) {
                mContentTextView.setGravity(mContextTextGravity);
            }
            if (mContextTextTypeface != null) {
                mContentTextView.setTypeface(mContextTextTypeface);
            }
            mContentTextView.setText(text);
        }
        return this;
    }

    /**
     * Resolves the resource through the dialog's Context and shows it in the custom image view.
     */
    public SweetAlertDialog setCustomImage(@DrawableRes int resourceId) {
        return setCustomImage(getContext().getResources().getDrawable(resourceId));
    }

    /**
     * Sets the maximum before the value. The ring is visible only in PROGRESS_TYPE, and the call
     * relies on onCreate having found mDonutProgress.
     */
    public SweetAlertDialog setProgress(int progressValue, int maxProgressValue) {
        mDonutProgress.setMax(maxProgressValue);
        mDonutProgress.setProgress(progressValue);
        return this;
    }

    /**
     * Null text is stored and ignored. Unlike setContentText, this does not apply the custom size,
     * gravity or typeface.
     */
    public SweetAlertDialog setSpannedContentText(Spanned text) {
        mSpannedContentText = text;
        if (mSpannedContentText == null || mContentTextView == null) {
            return this;
        }
        if (mContentTextView.getVisibility() != View.VISIBLE) {
            mContentTextView.setVisibility(View.VISIBLE);
        }
        mContentTextView.setText(text);
        return this;
    }

    /**
     * Title row visibility is reapplied from mShowTitleLayout on every call, so calling this after
     * the type has hidden the row shows it again when mShowTitleLayout is true.
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleRelativeLayout != null) {
            mTitleRelativeLayout.setVisibility(mShowTitleLayout ? View.VISIBLE : View.GONE);
        }
        if (mTitleTextView == null) {
            return this;
        }
        if (mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    /**
     * Unlike the text setters, this does not check for a null mCancelButton, so it relies on
     * onCreate having run.
     */
    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * By default the type is NORMAL_TYPE, the dialog cannot be cancelled by back or by an outside
     * touch, the cancel button is hidden, and the confirm button and title row are shown.
     */
    public static class Builder {
        private Context mContext;

        private int mAlertType = NORMAL_TYPE;
        private OnSweetClickListener mCancelClickListener;
        private OnSweetClickListener mConfirmClickListener;
        private boolean mCancelable;
        private boolean mCanceledOnTouchOutside;

        private boolean mShowCancel=false;
        private boolean mShowConfirm=true;
        private String mContentText;
        private String mConfirmText;
        private String mCancelText;
        private int mCustomImgResId;
        private boolean mShowTitleLayout = true;

        private int mContextTextSize;
        private int mContextTextGravity;
        private Typeface mContextTextTypeface;
        private Spanned mSpannedContentText;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Creates the dialog without showing it; its views are built when it is first shown.
         */
        public SweetAlertDialog build() {
            return new SweetAlertDialog(this);
        }

        public Builder setAlertType(int alertType) {
            mAlertType = alertType;
            return this;
        }

        public Builder setCancelClickListener(OnSweetClickListener clickListener) {
            mCancelClickListener = clickListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setConfirmClickListener(OnSweetClickListener clickListener) {
            mConfirmClickListener = clickListener;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        /**
         * Stored apart from the plain-text overload; if both are set, the spanned text is the one
         * displayed.
         */
        public Builder setContentText(Spanned spanned) {
            mSpannedContentText = spanned;
            return this;
        }

        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Builder setContentTextGravity(int contentTextGravity) {
            mContextTextGravity = contentTextGravity;
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            mContextTextSize = textSize;
            return this;
        }

        public Builder setContentTextTypeface(Typeface typeface) {
            mContextTextTypeface = typeface;
            return this;
        }

        /**
         * Also switches the type to CUSTOM_IMAGE_TYPE, and a later setAlertType call overrides
         * that switch.
         */
        public Builder setCustomImage(@DrawableRes int imgResourceId) {
            mCustomImgResId = imgResourceId;
            mAlertType = CUSTOM_IMAGE_TYPE;
            return this;
        }

        /**
         * Builds a new dialog on each call, shows it, and returns it so the caller can later
         * change its type, progress or text.
         */
        public SweetAlertDialog show() {
            SweetAlertDialog alertDialog = build();
            alertDialog.show();
            return alertDialog;
        }

        public Builder showCancelButton(boolean show) {
            mShowCancel = show;
            return this;
        }

        public Builder showConfirmButton(boolean show) {
            mShowConfirm = show;
            return this;
        }

        public Builder showTitleLayout(boolean show) {
            mShowTitleLayout = show;
            return this;
        }
    }

    /**
     * Called with the dialog after it has already been dismissed by its button.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
