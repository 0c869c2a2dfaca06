package com.fenbetor.ylzpay.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.activity.FailureActivity;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.utils.PayMan;
import com.icbc.paysdk.ICBCAPI;

/**
 * Example host of the cashier SDK (the calling app's part, not part of the library): pays the charge given in the
 * extra "chargeNo" through PayMan.getInstance().pay(...) and shows the RespBean that comes back; a result that is not
 * a success also opens the SDK's FailureActivity with its message. It stands for the host's ICBC result activity
 * too (the ICBC stand-in's answer goes on to PayMan.setIcbcPayResult); WeChat returns to wxapi.WXPayEntryActivity.
 */
public class CashierExampleActivity extends Activity {
    Button payButton;
    TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String chargeNo = getIntent().getStringExtra("chargeNo");
        ICBCAPI.resultListener = PayMan::setIcbcPayResult;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("收银台示例：订单 " + chargeNo);
        payButton = new Button(this);
        payButton.setText("去支付");
        resultView = new TextView(this);
        layout.addView(title);
        layout.addView(payButton);
        layout.addView(resultView);
        setContentView(layout);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayMan.getInstance().pay(CashierExampleActivity.this, chargeNo, true, new PayMan.PayResuleListener() {
                    @Override
                    public void payResp(RespBean respBean) {
                        show(respBean);
                    }
                });
            }
        });
    }

    private void show(RespBean respBean) {
        resultView.setText("支付结果：" + respBean.getErrCode() + " " + respBean.getMessage()
                + (respBean.getMethod() == null ? "" : "（" + respBean.getMethod() + "）"));
        if (!respBean.isSuccess()) {
            startActivity(new Intent(this, FailureActivity.class).putExtra("message", respBean.getMessage()));
        }
    }
}
