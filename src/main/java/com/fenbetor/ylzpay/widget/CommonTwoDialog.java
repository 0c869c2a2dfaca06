/*
 * Builds a centered confirm dialog in code: a title, a message, a divider and a row with a left
 * (negative) and right (positive) button. Each click dismisses the dialog and then reports to an
 * OnDialogClickListener. Every constructor calls initTheme, which builds the view tree through
 * getLayout and stores the four views in fields, so setTitle, setContent and setBtn work right
 * after construction. On the first show, onCreate builds the tree a second time, carries over the
 * old texts and applies any non-empty sTitle, sMessage, sPositive and sNagetive.
 * showProgressDialog and hideProgressDialog post show and dismiss onto the main looper, so they
 * can be called from any thread.
 */
package com.fenbetor.ylzpay.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.drawab.TwoBtnDialogBgShape;
import com.fenbetor.ylzpay.drawab.TwoBtnDialogBtnLeft;
import com.fenbetor.ylzpay.drawab.TwoBtnDialogBtnRight;
import com.fenbetor.ylzpay.utils.DensityUtil;

public class CommonTwoDialog extends Dialog {

    /**
     * Optional; both click handlers check it for null, so leaving it unset means a click only
     * dismisses the dialog.
     */
    OnDialogClickListener dialogClickListener;
    /**
     * Texts held for onCreate. The constructors store them after initTheme has already built the
     * views, so they reach the screen only when onCreate applies them on the first show.
     */
    private String sTitle,sMessage;
    private String sNagetive;
    private String sPositive;
    /**
     * These point at whichever tree getLayout built last; onCreate rebinds them to the second
     * tree.
     */
    private TextView message,title;
    private Button positive,nagetive;

    public CommonTwoDialog(Context context) {
        // Theme 0 makes Dialog fall back to the default dialog theme of the context.
        super(context, 0);
        initTheme();
    }

    public CommonTwoDialog(Context context,String sMessage) {
        super(context, 0);
        initTheme();
        // Stored after initTheme, so the message view stays empty until onCreate copies this text
        // in.
        this.sMessage = sMessage;
    }
    public CommonTwoDialog(Context context,String sTitle,String sMessage) {
        super(context, 0);
        initTheme();
        this.sMessage = sMessage;
        this.sTitle = sTitle;
    }
    public CommonTwoDialog(Context context,String sTitle,String sMessage,String sPositive,String sNagetive) {
        super(context, 0);
        initTheme();
        this.sMessage = sMessage;
        this.sTitle = sTitle;
        this.sPositive = sPositive;
        this.sNagetive = sNagetive;
    }

    /**
     * Each call creates fresh views and reassigns the title, message, nagetive and positive
     * fields, so anything set on the earlier views is lost unless the caller copies it, as
     * onCreate does. The root gets 20dp side margins and its background from TwoBtnDialogBgShape.
     */
    public View getLayout() {
        LinearLayout mLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 20);
        linearLayoutParams.rightMargin = DensityUtil.dip2px(getContext(), 20);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setLayoutParams(linearLayoutParams);
        mLayout.setBackgroundDrawable(new TwoBtnDialogBgShape(getContext()));


        {
            title = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 16);
            title.setGravity(Gravity.CENTER);
            // Default title, kept when sTitle is empty.
            title.setText("温馨提示");
            title.setTextSize(15);
            title.setTextColor(Color.parseColor("#000000"));
            title.setLayoutParams(layoutParams);
        }

        {
            message = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            message.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 20);
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 10);
            layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 12);
            message.setTextColor(Color.parseColor("#000000"));
            message.setTextSize(14);
            message.setLayoutParams(layoutParams);
        }

        View line = new View(getContext());
        {
            // A 1dp high divider that sits 10dp below the message and above the button row.
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 1));
            linearLayoutParams1.topMargin = DensityUtil.dip2px(getContext(), 10);
            line.setBackgroundColor(Color.parseColor("#f0f1f6"));
            line.setLayoutParams(linearLayoutParams1);
        }

        LinearLayout llBottom = new LinearLayout(getContext());
        {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llBottom.setOrientation(LinearLayout.HORIZONTAL);
            llBottom.setLayoutParams(layoutParams);
        }

        {
            nagetive = new Button(getContext());
            // Width 0 with weight 1 on both buttons splits the row into equal halves; each button
            // is 42dp high.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(getContext(), 42));
            layoutParams.weight = 1;
            nagetive.setText("取消");
            nagetive.setTextColor(Color.parseColor("#000000"));
            nagetive.setTextSize(16);
            nagetive.setLayoutParams(layoutParams);
            nagetive.setBackgroundDrawable(new TwoBtnDialogBtnLeft(getContext()));
        }

        {
            positive = new Button(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(getContext(), 42));
            layoutParams.weight = 1;
            positive.setText("确定");
            positive.setTextColor(Color.parseColor("#2fa1f2"));
            positive.setTextSize(16);
            positive.setLayoutParams(layoutParams);
            positive.setBackgroundDrawable(new TwoBtnDialogBtnRight(getContext()));
        }

        // Added first, so the negative button takes the left half, matching its
        // TwoBtnDialogBtnLeft background.
        llBottom.addView(nagetive);
        llBottom.addView(positive);

        mLayout.addView(title);
        mLayout.addView(message);
        mLayout.addView(line);
        mLayout.addView(llBottom);

        return mLayout;
    }

    public String getsMessage() {
        return sMessage;
    }

    public String getsNagetive() {
        return sNagetive;
    }

    public String getsPositive() {
        return sPositive;
    }

    public String getsTitle() {
        return sTitle;
    }

    /**
     * Posting to the main looper lets worker threads dismiss the dialog. When this is called from
     * a click handler, the dismiss runs only after the handler has returned, including its
     * listener call. Exceptions from dismiss are printed, not rethrown.
     */
    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added. The transparent GradientDrawable replaces the window
     * background, so only the layout's own background shows, and the 0.5 dim darkens what lies
     * behind. Both cancel flags are false, so neither an outside touch nor the back key closes the
     * dialog; only the buttons or hideProgressDialog do.
     */
    public void initTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFeatureDrawableAlpha(0, 0);
        setContentView(getLayout());
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(mGradientDrawable);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the layout set in initTheme. Text given to setTitle, setContent or setBtn
        // before the first show is copied from the discarded views to the new ones; non-empty
        // sTitle, sMessage, sPositive and sNagetive are applied over it below.
        CharSequence oldTitle = title.getText();
        CharSequence oldMessage = message.getText();
        CharSequence oldNagetive = nagetive.getText();
        CharSequence oldPositive = positive.getText();
        setContentView(getLayout());
        title.setText(oldTitle);
        message.setText(oldMessage);
        nagetive.setText(oldNagetive);
        positive.setText(oldPositive);

        // Listeners are attached here rather than in initTheme because the buttons from the first
        // tree were just replaced.
        nagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgressDialog();
                if (null != dialogClickListener) {
                    dialogClickListener.onNagetiveClick();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgressDialog();
                if (null!=dialogClickListener){
                    dialogClickListener.onPositiveClick();
                }
            }
        });

        // Empty or null values leave the copied text or the defaults in place. For example, a
        // dialog built with only a message keeps the default title and button labels.
        if (!TextUtils.isEmpty(sTitle)){
            title.setText(sTitle);
        }
        if (!TextUtils.isEmpty(sMessage)){
            message.setText(sMessage);
        }
        if (!TextUtils.isEmpty(sNagetive)){
            nagetive.setText(sNagetive);
        }
        if (!TextUtils.isEmpty(sPositive)){
            positive.setText(sPositive);
        }
    }

    /**
     * A null argument leaves that button's label unchanged. Text set before the first show
     * survives because onCreate copies it, but a non-empty sNagetive or sPositive then overrides
     * it.
     */
    public void setBtn(String nagetiveText,String positiveText){
        if (null!=nagetive&&null!=nagetiveText){
            nagetive.setText(nagetiveText);
        }
        if (null!=positive&&null!=positiveText){
            positive.setText(positiveText);
        }
    }

    /**
     * A null contentText is ignored, which is how showProgressDialog() with no argument keeps the
     * current message.
     */
    public void setContent(String contentText){
        if (null!=message&&null!=contentText){
            message.setText(contentText);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        dialogClickListener = listener;
    }
    public void setTitle(String titleText){
        if (null!=title&&null!=titleText){
            title.setText(titleText);
        }
    }

    /**
     * Only onCreate reads this, and a Dialog runs onCreate once, so calling it after the first
     * show changes nothing on screen.
     */
    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public void setsNagetive(String sNagetive) {
        this.sNagetive = sNagetive;
    }

    public void setsPositive(String sPositive) {
        this.sPositive = sPositive;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * The Runnable runs on the main thread. It sets the message, where null leaves it as is, and
     * then shows the dialog; any exception is printed and swallowed.
     */
    public void showProgressDialog(final String str) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setContent(str);
                    show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both callbacks run on the main thread from the button clicks, after the dismiss has been
     * queued but before it runs.
     */
    public interface OnDialogClickListener{
        public void onNagetiveClick();
        public void onPositiveClick();
    }
}
