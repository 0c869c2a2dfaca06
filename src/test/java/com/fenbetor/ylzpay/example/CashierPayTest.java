/*
 * Tests the cashier SDK end to end under Robolectric, through the example host, the local cashier
 * server and the account SDK's gateway from SdkTestSupport. Each test makes a fresh charge with
 * newCharge, opens the cashier with host and cashier, and picks a channel with choose. It then
 * follows the result through the answers list that records what reaches the cashier's own
 * listener, the last toast, and the activities started next. Web channels are driven by browse,
 * which fetches the loaded page and hands its redirects to the WebActivity's client.
 */
package com.fenbetor.ylzpay.example;

import android.app.Dialog;
import android.webkit.WebView;

import com.fenbetor.ylzpay.activity.FailureActivity;
import com.fenbetor.ylzpay.activity.SuccessActivity;
import com.fenbetor.ylzpay.activity.WebActivity;
import com.fenbetor.ylzpay.activity.YlzpayActivity;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.utils.Url;
import com.fenbetor.ylzpay.widget.OneBtnDialog;
import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.example.SdkTestSupport;
import com.fenbetor.ylzpayment.sdk.ui.LoginActivity;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.torlerio.ehuitongpos.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.gateway.GatewayServer;

import static com.fenbetor.ylzpay.example.CashierSupport.answers;
import static com.fenbetor.ylzpay.example.CashierSupport.browse;
import static com.fenbetor.ylzpay.example.CashierSupport.cashier;
import static com.fenbetor.ylzpay.example.CashierSupport.choose;
import static com.fenbetor.ylzpay.example.CashierSupport.host;
import static com.fenbetor.ylzpay.example.CashierSupport.newCharge;
import static com.fenbetor.ylzpay.example.CashierSupport.root;
import static com.fenbetor.ylzpay.example.CashierSupport.server;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.texts;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier SDK as its example host uses it, against the cashier and channel stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CashierPayTest {

    /**
     * Joins code, message and method with spaces so one assertEquals checks all three, e.g. "6001
     * 取消支付 支付宝支付".
     */
    private static String said(RespBean r) {
        return r.getErrCode() + " " + r.getMessage() + " " + r.getMethod();
    }

    @Test
    public void cashierShowsTheChargeItsDetailsAndChannels() {
        List<String> texts = texts(root(cashier(host(newCharge()))));
        // The amounts come from newCharge: 10.00 + 15.00 gives the 25.00 total and the confirm
        // button's text. The list is printed if an item is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("门诊缴费", "挂号费", "¥ 10.00", "诊查费", "¥ 15.00", "¥ 25.00",
                "微信支付", "微信H5支付", "支付宝支付", "支付宝网页支付", "银联支付", "银联网页支付", "工行e支付", "健康通支付",
                "确认支付 ¥ 25.00")));
    }

    /** Each app channel's stand-in answers "not paid"; the cashier's listener gets the mapped code and toasts it. */
    @Test
    public void appChannelsAnswerTheCashierWithTheMappedCode() {
        CashierExampleActivity host = host(newCharge());
        YlzpayActivity cashier = cashier(host);
        List<RespBean> answers = answers();
        String[][] cases = {{"微信支付", "6001 用户取消"}, {"支付宝支付", "6001 取消支付"}, {"银联支付", "6001 支付取消"},
                {"工行e支付", "6006 用户取消支付"}};
        for (String[] c : cases) {
            // n is the count before this channel is chosen, so the wait ends on this channel's
            // answer and answers.get(n) is that answer.
            int n = answers.size();
            choose(cashier, c[0]);
            // The WeChat channel goes through WXPayEntryActivity, which must already be finishing.
            if (c[0].equals("微信支付")) assertTrue(next(cashier, WXPayEntryActivity.class).isFinishing());
            waitFor(c[0], () -> answers.size() > n);
            assertEquals(c[1] + " " + c[0], said(answers.get(n)));
            // substring(5) drops the four-digit code and its space, e.g. "6001 用户取消" becomes
            // "用户取消", the text the toast shows.
            assertEquals(c[1].substring(5), lastToast());
        }
        // After four cancelled channels the cashier stays open, and nothing has reached the host,
        // so its result text is still empty.
        assertFalse(cashier.isFinishing());
        assertEquals("", host.resultView.getText().toString());
    }

    /** The bank's web form and the Alipay H5 page open in WebActivity and reach their stand-ins' pages. */
    @Test
    public void webAndAlipayH5PagesReachTheirStandIns() throws Exception {
        String chargeNo = newCharge();
        YlzpayActivity cashier = cashier(host(chargeNo));
        List<RespBean> answers = answers();
        choose(cashier, "银联网页支付");
        WebActivity web = next(cashier, WebActivity.class);
        // The fetched form page names the charge as unpaid; leaving it with back gives the cashier
        // no answer.
        assertTrue(browse(web).contains(chargeNo + " 未支付"));
        web.onBackPressed();
        assertTrue(answers.isEmpty());
        choose(cashier, "支付宝网页支付");
        web = next(cashier, WebActivity.class);
        // browse follows the page's redirects until WebActivity finishes, and the answer arrives
        // through the recorded listener.
        browse(web);
        waitFor("Alipay's answer", () -> answers.size() == 1);
        assertEquals("6001 取消支付 支付宝支付", said(answers.get(0)));
        assertTrue(web.isFinishing());
    }

    @Test
    public void jktChannelOpensTheAccountSdkWithTheCashiersOrder() throws Exception {
        String chargeNo = newCharge();
        YlzpayActivity cashier = cashier(host(chargeNo));
        choose(cashier, "健康通支付");
        ShadowActivity.IntentForResult[] started = {null};
        // The one-element array lets the lambda keep the intent it found; the loop polls until the
        // started activity is PayActivity.
        waitFor("the account SDK", () -> (started[0] = shadowOf(cashier).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
        JSONObject order = new JSONObject(started[0].intent.getStringExtra("paydata"));
        // The paydata extra is JSON; its service, outTradeNo, subject and totalFee must match the
        // charge the cashier showed.
        assertEquals("payOrder " + chargeNo + " 门诊缴费 25.00", order.getString("service") + " " + order.getString("outTradeNo")
                + " " + order.getString("subject") + " " + order.getString("totalFee"));

        // the payer is unknown to the account SDK's gateway: its sheet leads on to the SDK's login
        GatewayServer gw = SdkTestSupport.gateway();
        // The account SDK gets the gateway's address and public key before PayActivity is built
        // with setup().
        com.fenbetor.ylzpayment.sdk.pay.PayMan.setUrl(gw.baseUrl());
        GlobalNames.publicKey = gw.publicKey();
        shadowOf(cashier).getNextStartedActivity(); // the sheet's intent, taken above
        try {
            PayActivity sheet = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
            SdkTestSupport.open(sheet, LoginActivity.class);
        } finally {
            // stop runs in finally, so a failed step does not leave the gateway running for the
            // next test.
            gw.stop();
        }
    }

    /** Not paid in WeChat H5: the result page says 4000; the user leaves the cashier and the host shows FailureActivity. */
    @Test
    public void failedPaymentShowsFailureActivity() throws Exception {
        CashierExampleActivity host = host(newCharge());
        YlzpayActivity cashier = cashier(host);
        List<RespBean> answers = answers();
        choose(cashier, "微信H5支付");
        WebActivity web = next(cashier, WebActivity.class);
        browse(web);
        // The result page hands a weixin: link to the platform as an activity intent.
        assertEquals("weixin", shadowOf(web).getNextStartedActivity().getData().getScheme());
        assertEquals("4000 支付失败！ 微信支付", said(answers.get(0)));
        assertEquals("支付失败！", lastToast());
        cashier.onBackPressed();
        FailureActivity failure = next(host, FailureActivity.class);
        // Backing out of the cashier sends the host 6001 with method 收银台. Since that is no
        // success, the host's show opens FailureActivity with the message.
        assertEquals("支付结果：6001 用户取消（收银台）", host.resultView.getText().toString());
        assertTrue(texts(root(failure)).contains("用户取消"));
    }

    /** WeChat H5 on a device without WeChat: nothing takes the weixin:// link, so the cashier hears 4000 and the page closes. */
    @Test
    public void weChatH5WithoutWeChatReportsTheMissingClient() throws Exception {
        YlzpayActivity cashier = cashier(host(newCharge()));
        List<RespBean> answers = answers();
        choose(cashier, "微信H5支付");
        WebActivity web = next(cashier, WebActivity.class);
        // With checkActivities(true), Robolectric's startActivity throws when no installed
        // activity resolves the intent, so the weixin: link cannot be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        browse(web);
        assertEquals("4000 未检测到微信客户端，请安装后重试 微信支付", said(answers.get(0)));
        assertTrue(web.isFinishing());
    }

    /** A link that says the bank or WeChat took the payment is checked with the server: an unpaid charge is no success. */
    @Test
    public void aSuccessThatOnlyTheLinkClaimsIsCheckedWithTheServer() throws Exception {
        String[][] cases = {{"银联网页支付", "/frontCall?chargeNo=", "6001 取消支付！ 银联支付"},
                {"微信H5支付", "/h5/hosPayResult?channel=WX_WAP&tradeStatus=SUCCESS&chargeNo=", "6001 取消支付！ 微信支付"}};
        for (String[] c : cases) {
            String chargeNo = newCharge();
            YlzpayActivity cashier = cashier(host(chargeNo));
            List<RespBean> answers = answers();
            choose(cashier, c[0]);
            WebActivity web = next(cashier, WebActivity.class);
            WebView view = CashierSupport.webView(root(web));
            // Instead of using browse, the success-looking link is handed straight to the
            // WebViewClient, so only the server's check decides the answer.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, Url.BASE_URL + c[1] + chargeNo);
            waitFor("the server's answer", () -> !answers.isEmpty());
            // The server still holds the charge as unpaid, so both cases end in 6001 and the page
            // closes.
            assertEquals(c[2], said(answers.get(0)));
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void paidChargeShowsSuccessActivity() throws Exception {
        String chargeNo = newCharge();
        CashierExampleActivity host = host(chargeNo);
        YlzpayActivity cashier = cashier(host);
        choose(cashier, "微信H5支付");
        WebActivity web = next(cashier, WebActivity.class);
        server().markPaid(chargeNo); // the user pays in WeChat: only a test sets the stand-in to paid
        browse(web);
        assertEquals("weixin", shadowOf(web).getNextStartedActivity().getData().getScheme());
        // With the charge marked paid first, the cashier opens SuccessActivity, the host shows
        // 9000, and the cashier finishes.
        SuccessActivity success = next(cashier, SuccessActivity.class);
        assertEquals("支付结果：9000 支付成功！（微信支付）", host.resultView.getText().toString());
        List<String> texts = texts(root(success));
        assertTrue(texts.toString(), texts.containsAll(List.of("支付成功", "门诊缴费", "¥ 25.00", "支付方式：微信支付")));
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void unknownChargeShowsTheServersError() {
        // pay is used, not cashier, because an unknown charge never shows the channel list that
        // cashier waits for.
        YlzpayActivity cashier = CashierSupport.pay(host("CHG99999999"));
        Dialog[] error = {null};
        // Polls the latest dialog until it is a OneBtnDialog; the confirm button must then be
        // absent.
        waitFor("the error", () -> (error[0] = ShadowDialog.getLatestDialog()) instanceof OneBtnDialog);
        assertTrue(texts(error[0].getWindow().getDecorView()).contains("订单不存在：CHG99999999"));
        assertNull(CashierSupport.find(root(cashier), "确认支付 ¥"));
    }
}
