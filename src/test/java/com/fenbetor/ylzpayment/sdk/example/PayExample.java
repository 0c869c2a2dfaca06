package com.fenbetor.ylzpayment.sdk.example;

import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.torlerio.ehuitongpos.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.gateway.GatewayServer;

import static com.fenbetor.ylzpayment.sdk.example.SdkTestSupport.*;

/**
 * The README's account payment SDK example (not part of the test run): starts the gateway stand-in, runs the example
 * host under Robolectric against it (a pay code, a balance payment of the seeded payer with the payment password, which
 * the stand-in answers as not paid so that the payer leaves the sheet, and a query of that order) and prints what the
 * host shows after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    @Test
    public void run() throws Exception {
        GatewayServer gw = gateway();
        System.out.println("gateway stand-in at " + gw.baseUrl() + "/publicRequest");
        PayExampleActivity host = host();
        GatewayServer.Acct payer = gw.account(gw.user("13800138000").openIds.get(0));

        host.getPayCode("U10001");
        System.out.println("example shows: " + waitShown(host, "pay code"));

        host.pay(PayExampleActivity.order("E1001", "12.50", "U10001"), payer.sscard, "张三", payer.idNo);
        PayActivity sheet = open(host, PayActivity.class).get();
        AppTestSupport.waitFor("order placed", () -> showing(sheet, "可用余额"));
        for (String text : AppTestSupport.texts(sheet.getWindow().getDecorView())) {
            if (text.length() > 2) System.out.println("  sheet: " + text);
        }
        keys(sheet, "123456");
        waitToast("订单未支付");
        System.out.println("  sheet toast: 订单未支付; the payer leaves the sheet");
        sheet.onBackPressed();
        idle();
        System.out.println("example shows: " + shown(host));

        host.queryOrder("E1001");
        System.out.println("example shows: " + waitShown(host, "order E1001"));
        gw.stop();
    }
}
