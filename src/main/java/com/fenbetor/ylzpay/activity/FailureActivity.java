/*
 * Shows a payment-failure screen built entirely in code, with no XML layout. onCreate calls
 * getLayout, which stacks a title bar, a white message panel and a repay button vertically, and
 * stores three of those views in fields. The message comes from the launching intent's "message"
 * extra and falls back to a fixed text. The back arrow only finishes the activity, while the repay
 * button finishes it and then calls goFront(false) on PayMan's listener if one is set. When
 * PayWomen.isDefine is true, onCreate recolours the title bar and button with
 * PayWomen.paymentColor once the layout exists.
 */
package com.fenbetor.ylzpay.activity;

import android.annotation.SuppressLint;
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

import com.fenbetor.ylzpay.drawab.selector.PaySubmitSelector;
import com.fenbetor.ylzpay.utils.ActivityManager;
import com.fenbetor.ylzpay.utils.DensityUtil;
import com.fenbetor.ylzpay.utils.PayMan;
import com.fenbetor.ylzpay.utils.PayWomen;
import com.fenbetor.ylzpay.utils.ResourceUtil;

public class FailureActivity extends Activity {
    /**
     * These three fields stay null until getLayout runs; onCreate reads titleBar and repayButton
     * right after that call.
     */
    RelativeLayout titleBar;
    Button repayButton;
    TextView messageView;
    /**
     * Wired to the back arrow, this finishes the screen without touching the listener that repay
     * notifies.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * As a side effect this assigns titleBar, messageView and repayButton, so each call builds
     * fresh views and overwrites those fields.
     */
    @SuppressLint("NewApi")
    public View getLayout(){
        //父控件,纵向
        LinearLayout parentLy = new LinearLayout(this);
        // Params start at 0x0 and are then set to MATCH_PARENT both ways, so the root fills the
        // window; every child below repeats this construct-then-assign pattern.
        LinearLayout.LayoutParams payLayoutParams = new LinearLayout.LayoutParams(0, 0);
        payLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        payLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        parentLy.setLayoutParams(payLayoutParams);
        parentLy.setBackgroundColor(Color.parseColor("#f0f1f6"));
        parentLy.setOrientation(LinearLayout.VERTICAL);

        //头部信息
        titleBar = new RelativeLayout(this);
        LinearLayout.LayoutParams titleBarLineLayoutParams = new LinearLayout.LayoutParams(0, 0);
        titleBarLineLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The bar is a fixed 45 dp tall, passed through DensityUtil.dip2px before use as a pixel
        // size.
        titleBarLineLayoutParams.height = DensityUtil.dip2px(this, 45);
        titleBar.setLayoutParams(titleBarLineLayoutParams);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor("#2fa1f2"));
        //左按钮
        ImageView button = new ImageView(this);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(0, 0);
        buttonParams.width = DensityUtil.dip2px(this, 45);
        buttonParams.height = DensityUtil.dip2px(this, 20);
        // With no horizontal rule the arrow sits at the left edge, and CENTER_VERTICAL centres it
        // inside the 45 dp bar.
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(buttonParams);
        button.setImageBitmap(new ResourceUtil().getBitmap(this, "onepay_sdk_flc.png"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(view);
            }
        });
        //标题
        TextView title = new TextView(this);
        RelativeLayout.LayoutParams tilleParams = new RelativeLayout.LayoutParams(0, 0);
        tilleParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tilleParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // CENTER_IN_PARENT centres the title on the whole bar, so the arrow beside it does not
        // shift it.
        tilleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(tilleParams);
        title.setTextColor(Color.parseColor("#ffffff"));
        title.setTextSize(20);
        title.setText("支付结果");
        //添加到titleBar
        titleBar.addView(button);
        titleBar.addView(title);

        LinearLayout messageLy = new LinearLayout(this);
        LinearLayout.LayoutParams messageBarParams = new LinearLayout.LayoutParams(0, 0);
        messageBarParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        messageBarParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        messageLy.setLayoutParams(messageBarParams);
        messageLy.setGravity(Gravity.CENTER_HORIZONTAL);
        messageLy.setOrientation(LinearLayout.VERTICAL);
        messageLy.setPadding(0, DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20));
        messageLy.setBackgroundColor(Color.parseColor("#ffffff"));

        //提示图标
        ImageView messageCop = new ImageView(this);
        LinearLayout.LayoutParams messageCopParams = new LinearLayout.LayoutParams(0, 0);
        messageCopParams.width = DensityUtil.dip2px(this, 100);
        messageCopParams.height = DensityUtil.dip2px(this, 100);
        // The icon is loaded by file name through ResourceUtil and shown at 100 by 100 dp.
        messageCop.setImageBitmap(new ResourceUtil().getBitmap(this, "onepay_sdk_failure_icon.png"));
        messageCop.setLayoutParams(messageCopParams);

        //提示信息
        messageView = new TextView(this);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, 0);
        valueParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        valueParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        valueParams.topMargin = DensityUtil.dip2px(this, 10);
        messageView.setLayoutParams(valueParams);
        messageView.setTextColor(Color.parseColor("#1a1a1a"));
        messageView.setTextSize(20);
        //设置提示信息
        String twoTimeMessage = getIntent().getStringExtra("message");
        // TextUtils.isEmpty is true for both null and "", so a missing or blank extra shows the
        // default text, meaning "Payment failed, please pay again".
        if (!TextUtils.isEmpty(twoTimeMessage)){
            messageView.setText(twoTimeMessage);
        }else {
            messageView.setText("支付失败，请重新支付");
        }
        messageLy.addView(messageCop);
        messageLy.addView(messageView);



        //重新提交
        repayButton = new Button(this);
        LinearLayout.LayoutParams rePayButtonParam = new LinearLayout.LayoutParams(0, 0);
        rePayButtonParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rePayButtonParam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rePayButtonParam.topMargin = DensityUtil.dip2px(this, 35);
        rePayButtonParam.leftMargin = DensityUtil.dip2px(this, 12);
        rePayButtonParam.rightMargin = DensityUtil.dip2px(this, 12);
        repayButton.setLayoutParams(rePayButtonParam);
        repayButton.setPadding(0, DensityUtil.dip2px(this, 8), 0, DensityUtil.dip2px(this, 8));
        repayButton.setText("重新支付");
        // This selector background may be replaced by a flat colour in onCreate.
        repayButton.setBackgroundDrawable(new PaySubmitSelector(this));
        repayButton.setTextColor(Color.parseColor("#ffffff"));
        repayButton.setTextSize(18);
        repayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repay(view);
            }
        });

        // Views added to the vertical parent appear top to bottom in this order: title bar,
        // message panel, button.
        parentLy.addView(titleBar);
        parentLy.addView(messageLy);
        parentLy.addView(repayButton);
        return parentLy;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the PayWomen block, because titleBar and repayButton are only
        // non-null after getLayout has run.
        setContentView(getLayout());
        // Registers this instance under the key "FailureActivity".
        ActivityManager.addActivity("FailureActivity",this);
        if (PayWomen.isDefine){
            titleBar.setBackgroundColor(PayWomen.paymentColor);
            // setBackgroundColor replaces the PaySubmitSelector drawable set in getLayout with a
            // single flat colour.
            repayButton.setBackgroundColor(PayWomen.paymentColor);
        }
    }

    public void repay(View view){
        // finish does not end this method, so the listener call below still runs; with no listener
        // set, repay acts like goBack.
        finish();
        if (PayMan.getGoFrontListener() != null)
            PayMan.getGoFrontListener().goFront(false);
    }
}
