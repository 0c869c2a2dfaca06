/*
 * Builds the payment-success screen entirely in code: a title bar with a back arrow, a white card
 * with a success icon and optional charge name, amount and payment method, and a full-width finish
 * button. The order and the method come from Intent extras, and any missing piece is simply left
 * out. The back arrow, the finish button and the system back key all lead to goFront, which closes
 * the screen and reports success to the listener held by PayMan. When PayWomen.isDefine is set,
 * the configured theme colour replaces the default blue of the title bar and the button.
 */
package com.fenbetor.ylzpay.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.bean.Order;
import com.fenbetor.ylzpay.bean.OrderCharge;
import com.fenbetor.ylzpay.drawab.selector.PaySubmitSelector;
import com.fenbetor.ylzpay.utils.ActivityManager;
import com.fenbetor.ylzpay.utils.DensityUtil;
import com.fenbetor.ylzpay.utils.PayMan;
import com.fenbetor.ylzpay.utils.PayWomen;
import com.fenbetor.ylzpay.utils.ResourceUtil;

/**
 * 支付成功页面。Intent参数：order（Order，可为空）、method（支付方式，可为空）
 */
public class SuccessActivity extends Activity {
    /**
     * Both are assigned inside getLayout, so they stay null until setContentView(getLayout()) has
     * run; onCreate depends on that order when it recolours them.
     */
    RelativeLayout titleBar;
    Button finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayout must run before the colour override below, because that override uses the two
        // fields that getLayout fills.
        setContentView(getLayout());
        // Registers under a fixed name, so a second instance of this screen replaces the earlier
        // entry in the manager's map.
        ActivityManager.addActivity("SuccessActivity", this);
        if (PayWomen.isDefine) {
            titleBar.setBackgroundColor(PayWomen.paymentColor);
            // setBackgroundColor swaps the PaySubmitSelector background for a flat colour, so with
            // a custom colour the button has no rounded corners and no pressed shade.
            finishButton.setBackgroundColor(PayWomen.paymentColor);
        }
    }

    /**
     * Returns the root vertical LinearLayout with three children, added in order: title bar,
     * message card, finish button. Sizes are given in dp and converted with DensityUtil, e.g. the
     * 45dp bar is 135px at density 3.
     */
    public View getLayout() {
        LinearLayout parentLy = new LinearLayout(this);
        parentLy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        parentLy.setBackgroundColor(Color.parseColor("#f0f1f6"));
        parentLy.setOrientation(LinearLayout.VERTICAL);

        //标题栏
        titleBar = new RelativeLayout(this);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this, 45)));
        titleBar.setBackgroundColor(Color.parseColor("#2fa1f2"));
        ImageView back = new ImageView(this);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 45),
                DensityUtil.dip2px(this, 20));
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        // ResourceUtil returns null when the image is not packaged; the arrow then shows nothing
        // but can still be clicked.
        back.setImageBitmap(new ResourceUtil().getBitmap(this, "onepay_sdk_flc.png"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goFront();
            }
        });
        TextView title = new TextView(this);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(titleParams);
        title.setTextColor(Color.parseColor("#ffffff"));
        title.setTextSize(20);
        title.setText("支付结果");
        titleBar.addView(back);
        titleBar.addView(title);

        //成功信息
        LinearLayout messageLy = new LinearLayout(this);
        messageLy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        messageLy.setGravity(Gravity.CENTER_HORIZONTAL);
        messageLy.setOrientation(LinearLayout.VERTICAL);
        messageLy.setPadding(0, DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20));
        messageLy.setBackgroundColor(Color.parseColor("#ffffff"));

        ImageView icon = new ImageView(this);
        icon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 100), DensityUtil.dip2px(this, 100)));
        icon.setImageBitmap(new ResourceUtil().getBitmap(this, "onepay_sdk_success_icon.png"));
        messageLy.addView(icon);
        messageLy.addView(getText("支付成功", 20, "#1a1a1a"));

        // A missing "order" extra gives null here; the null checks on the next line let the screen
        // still show just the icon and the success text.
        Order order = (Order) getIntent().getSerializableExtra("order");
        // Walks order → result → charge and stops at the first null, so a partial order shows no
        // charge lines at all.
        OrderCharge charge = order != null && order.getResult() != null ? order.getResult().getCharge() : null;
        if (charge != null) {
            // Skips empty strings as well as nulls; OrderCharge.parse stores "" for a missing
            // chargeName, so an absent field adds no line.
            if (!TextUtils.isEmpty(charge.getChargeName())) {
                messageLy.addView(getText(charge.getChargeName(), 16, "#808080"));
            }
            if (!TextUtils.isEmpty(charge.getChargeAmt())) {
                // The amount is shown exactly as received after the "¥ " prefix, e.g. "12.50"
                // displays as "¥ 12.50"; no number formatting is done.
                messageLy.addView(getText("¥ " + charge.getChargeAmt(), 24, "#2fa1f2"));
            }
        }
        // A free display string; it is shown only when it is non-empty.
        String method = getIntent().getStringExtra("method");
        if (!TextUtils.isEmpty(method)) {
            messageLy.addView(getText("支付方式：" + method, 16, "#808080"));
        }

        //完成
        finishButton = new Button(this);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = DensityUtil.dip2px(this, 35);
        buttonParams.leftMargin = DensityUtil.dip2px(this, 12);
        buttonParams.rightMargin = DensityUtil.dip2px(this, 12);
        finishButton.setLayoutParams(buttonParams);
        finishButton.setPadding(0, DensityUtil.dip2px(this, 8), 0, DensityUtil.dip2px(this, 8));
        finishButton.setText("完成");
        // The selector darkens the button while it is pressed, unless onCreate later overrides the
        // background with the theme colour.
        finishButton.setBackgroundDrawable(new PaySubmitSelector(this));
        finishButton.setTextColor(Color.parseColor("#ffffff"));
        finishButton.setTextSize(18);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goFront();
            }
        });

        // The order of these calls sets the top-to-bottom order on screen.
        parentLy.addView(titleBar);
        parentLy.addView(messageLy);
        parentLy.addView(finishButton);
        return parentLy;
    }

    /**
     * Builds a wrap-content label with a 10dp top gap. The size is in sp, because
     * setTextSize(float) uses scaled pixels. The colour must be a string that Color.parseColor
     * accepts, e.g. "#808080", or the call throws IllegalArgumentException.
     */
    private TextView getText(String text, int size, String color) {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(this, 10);
        tv.setLayoutParams(params);
        tv.setTextSize(size);
        tv.setTextColor(Color.parseColor(color));
        tv.setText(text);
        return tv;
    }

    /**
     * 关闭页面，并通知接入方返回前台（支付成功）
     */
    public void goFront() {
        // finish() runs first, then the listener is told goFront(true). The listener is optional;
        // with none set, the screen only closes.
        finish();
        if (PayMan.getGoFrontListener() != null)
            PayMan.getGoFrontListener().goFront(true);
    }

    /**
     * Sends the system back key through goFront, so leaving by back still reports success and does
     * not just close the screen.
     */
    @Override
    public void onBackPressed() {
        goFront();
    }
}
