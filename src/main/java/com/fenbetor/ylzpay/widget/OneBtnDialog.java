/*
 * Shows a single-button notice dialog built in code: a 250dp wide card with a fixed title, a
 * message and a tappable confirm text, followed by a blank 60dp spacer. The constructors run
 * initTheme, which builds and installs the layout, and then initView, which wires the confirm
 * text. Since onCreate is not overridden, that first tree stays in use, so setMsg works both
 * before and after showing. Tapping confirm first calls the OnDialogClickListener and then queues
 * a dismiss. The back key goes to an optional ProgressDialogBack instead of the usual cancel
 * handling.
 */
package com.fenbetor.ylzpay.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.drawab.OneBtnDialogBgShape;
import com.fenbetor.ylzpay.utils.DensityUtil;

public class OneBtnDialog extends Dialog {

    /**
     * Created inside getLayout; both stay null until initTheme has run.
     */
    private TextView mMsg, mSubmit;
    private ProgressDialogBack dialogBack;
    private OnDialogClickListener onDialogClickListener;

    public OneBtnDialog(Context context) {
        super(context, 0);
        initTheme();
        initView();
    }

    public OneBtnDialog(Context context, int themeResId) {
        super(context, themeResId);
        initTheme();
        initView();
    }
    /**
     * Must run after initTheme, because mSubmit only exists once getLayout has built it. The
     * listener runs before hideProgressDialog, and the dismiss itself is posted, so the dialog is
     * still showing while onEnterClick executes.
     */
    private void initView() {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onEnterClick();
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * The outer vertical layout centers its children. Below the card it adds an empty 60dp view,
     * which puts blank height under the card within the window content.
     */
    public View getLayout() {
        LinearLayout mLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams mFl = new LinearLayout.LayoutParams(0, 0);
        mFl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mFl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayout.setLayoutParams(mFl);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        {
            LinearLayout mLayoutMain = new LinearLayout(getContext());
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 250),
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            mLayoutMain.setGravity(Gravity.CENTER_HORIZONTAL);
            mLayoutMain.setLayoutParams(mLayoutParams);
            mLayoutMain.setOrientation(LinearLayout.VERTICAL);
            mLayoutMain.setBackgroundDrawable(new OneBtnDialogBgShape(getContext()));

            {
                TextView mTitle = new TextView(getContext());
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtil.dip2px(getContext(), 16);
                    mTitle.setLayoutParams(layoutParams);
                    mTitle.setText("温馨提示");
                    mTitle.setTextColor(Color.parseColor("#000000"));
                    mTitle.setTextSize(15);
                }
                mMsg = new TextView(getContext());
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
                    layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
                    layoutParams.topMargin = DensityUtil.dip2px(getContext(), 6);
                    mMsg.setLayoutParams(layoutParams);
                    mMsg.setTextColor(Color.parseColor("#000000"));
                    mMsg.setTextSize(14);
                }
                View line = new View(getContext());
                {
                    // Height 1 is in raw pixels, unlike the dp values used elsewhere in this
                    // layout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    layoutParams.topMargin = DensityUtil.dip2px(getContext(), 6);
                    line.setLayoutParams(layoutParams);
                    line.setBackgroundColor(Color.parseColor("#f0f1f6"));
                }

                mSubmit = new TextView(getContext());
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mSubmit.setLayoutParams(layoutParams);
                    mSubmit.setGravity(Gravity.CENTER);
                    // Using padding rather than margins makes the 6dp above and 12dp below part of
                    // the clickable area.
                    mSubmit.setPadding(0, DensityUtil.dip2px(getContext(), 6), 0, DensityUtil.dip2px(getContext(), 12));
                    mSubmit.setTextColor(Color.parseColor("#2fa1f2"));
                    mSubmit.setTextSize(16);
                    mSubmit.setText("确认");
                }

                View view = new View(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 60));
                view.setLayoutParams(layoutParams);
                mLayoutMain.addView(mTitle);
                mLayoutMain.addView(mMsg);
                mLayoutMain.addView(line);
                mLayoutMain.addView(mSubmit);

                mLayout.addView(mLayoutMain);
                mLayout.addView(view);

            }
        }

        return mLayout;
    }

    /**
     * Posted to the main looper like the show call; exceptions from dismiss are caught and dropped
     * without logging.
     */
    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The feature request must come before setContentView. Making the dialog non-cancelable blocks
     * outside touches, while the back key is handled by onBackPressed below.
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

    /**
     * This replaces the default handling, which would ignore back because setCancelable(false) was
     * called. With a ProgressDialogBack set, the callback decides, and the dialog stays open
     * unless the callback dismisses it. Without one, back dismisses the dialog directly.
     */
    @Override
    public void onBackPressed() {
        if (null!=dialogBack){
            dialogBack.onBackPressed();
        }else {
            dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void setCuOnBackPressed(ProgressDialogBack dialogBack) {
        this.dialogBack = dialogBack;
    }

    /**
     * Null or empty text is ignored, so showProgressDialog() with no argument keeps the previous
     * message.
     */
    public void setMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && mMsg != null) {
            mMsg.setText(msg);
        }
    }

    public void setOnDialogClickListener(
            OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Reads the display metrics through act and writes their pixel width into the width field of
     * the window's current attribute object.
     */
    public void setParams(Activity act, int defaultHeight) {
        android.view.WindowManager.LayoutParams ap = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        ap.width = dm.widthPixels;
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * Posts to the main looper so worker threads can call it; any exception from setMsg or show is
     * swallowed silently.
     */
    public void showProgressDialog(final String str) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setMsg(str);
                    show();
                } catch (Exception e) {
                }
            }
        });
    }

    public interface OnDialogClickListener {
        public void onEnterClick();
    }

    /**
     * Installed with setCuOnBackPressed, this receives the back key in place of the default
     * dismiss.
     */
    public interface ProgressDialogBack {
        public void onBackPressed();
    }
}
