package com.fenbetor.ylzpayment.sdk.example;

import android.content.Intent;

import com.fenbetor.ylzpayment.sdk.activity.BankAddNewActivity;
import com.fenbetor.ylzpayment.sdk.activity.BankPayActivity;
import com.fenbetor.ylzpayment.sdk.activity.ChangePayTypeActivity;
import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.torlerio.ehuitongpos.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.gateway.GatewayServer;

import static com.fenbetor.ylzpayment.sdk.example.SdkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The host pays an order of the seeded payer on the SDK's sheet (PayMan.pay), and asks for a pay code and the order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    GatewayServer gw;
    PayExampleActivity host;
    /**
     * The seeded payer 13800138000's first account, whose card and id the host passes and whose
     * balance starts at 1000.00.
     */
    GatewayServer.Acct zhang;

    @Before
    public void setUp() throws Exception {
        gw = gateway();
        host = host();
        zhang = gw.account(gw.user("13800138000").openIds.get(0));
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    /** The sheet, once the order is placed (the payer is found by the social-security card that the host passes). */
    PayActivity sheet(String outTradeNo) {
        host.pay(PayExampleActivity.order(outTradeNo, "12.50", "U10001"), zhang.sscard, "张三", zhang.idNo);
        PayActivity sheet = open(host, PayActivity.class).get();
        // The account line appears only after the order is placed, so waiting for it makes the
        // password keys go to a placed order.
        AppTestSupport.waitFor("order placed", () -> showing(sheet, "健康通(" + zhang.sscard + ")"));
        return sheet;
    }

    @Test
    public void balancePaymentWithThePaymentPassword() {
        PayActivity sheet = sheet("T1001");
        // A wrong password is refused with a toast, and the sheet stays open for the next try.
        keys(sheet, "654321");
        waitToast("支付密码错误");
        keys(sheet, "123456");
        waitToast("订单未支付");
        assertFalse(sheet.isFinishing());
        // Leaving the unpaid sheet reports code 6001 to the host's payHandler, and the balance is
        // left untouched.
        sheet.onBackPressed();
        idle();
        assertEquals("pay result: success=false code=6001 用户取消", shown(host));
        assertFalse(gw.order("T1001").paid);
        assertEquals("1000.00", zhang.balance.toPlainString());

        gw.setPaid(true);
        keys(sheet("T1002"), "123456");
        assertEquals("pay result: success=true code=9000 支付成功", waitShown(host, "code=9000"));
        // 1000.00 − 12.50 = 987.50: only the T1002 payment, made after setPaid(true), is taken
        // from the balance.
        assertEquals("987.50", zhang.balance.toPlainString());
    }

    @Test
    public void bankCardPaymentWithANewCardAndTheSmsCode() {
        PayActivity sheet = sheet("T2001");
        // The payment-method row, labelled with the available balance, opens the choice of payment
        // type.
        click(sheet, "余额支付(可用余额：¥1000.00)");
        ChangePayTypeActivity change = open(sheet, ChangePayTypeActivity.class).get();
        click(change, "添加新卡支付");
        BankAddNewActivity add = open(change, BankAddNewActivity.class).get();
        type(add, "请输入您本人的银行卡号", "6228480011223341");
        AppTestSupport.waitFor("bank of the card", () -> showing(add, "农业银行"));
        type(add, "请输入银行卡账户名", "张三");
        type(add, "请输入银行预留身份证", zhang.idNo);
        // A reserved phone different from the payer's login phone, so the SMS code below is looked
        // up under 13800138001.
        type(add, "请输入银行预留手机号", "13800138001");
        click(add, "下一步");
        returnTo(change, add);
        returnTo(sheet, change);
        // The sheet names the new card by its bank and last four digits: 6228480011223341 ends in
        // 3341.
        assertTrue(showing(sheet, "农业银行(尾号3341)"));

        keys(sheet, "123456");
        BankPayActivity bankPay = open(sheet, BankPayActivity.class).get();
        waitToast("验证码已发送");
        // The code goes in on BankPayActivity's number pad, one click per digit.
        keys(bankPay, gw.lastSms("13800138001"));
        returnTo(sheet, bankPay);
        assertEquals("pay result: success=false code=4000 支付失败,资金已经转移入健康通", shown(host));
        assertFalse(gw.order("T2001").paid);
        // The added card is the payer's second; index 0 was already held before this test.
        assertEquals("6228480011223341", zhang.cards.get(1).get("accountNo"));
    }

    /** The card number typed last: once its bank shows, 下一步 takes the new card. */
    @Test
    public void aNewCardWhoseNumberIsTypedLastCanBeAdded() {
        PayActivity sheet = sheet("T2002");
        click(sheet, "余额支付(可用余额：¥1000.00)");
        ChangePayTypeActivity change = open(sheet, ChangePayTypeActivity.class).get();
        click(change, "添加新卡支付");
        BankAddNewActivity add = open(change, BankAddNewActivity.class).get();
        type(add, "请输入银行卡账户名", "张三");
        type(add, "请输入银行预留身份证", zhang.idNo);
        type(add, "请输入银行预留手机号", "13800138001");
        // Typed after the other fields, so the bank lookup happens with the name, id and phone
        // already filled in.
        type(add, "请输入您本人的银行卡号", "6228480011223341");
        AppTestSupport.waitFor("bank of the card", () -> showing(add, "农业银行"));
        click(add, "下一步");
        returnTo(change, add);
        returnTo(sheet, change);
        assertTrue(showing(sheet, "农业银行(尾号3341)"));
    }

    /** The payment dialog: a payer whom the gateway can't place is found by the card holder that the host set. */
    @Test
    public void theDialogFindsAnUnplacedPayerByTheHostsCardHolder() {
        // Sets the card holder that the dialog falls back on, which setUp's host() had cleared.
        PayWomen.mUsername = "张三";
        PayWomen.mIdNo = zhang.idNo;
        PayWomen.mSbCard = zhang.sscard;
        // The ui package's PayActivity, not the activity package's sheet; U99999 is a merchant
        // user id for which the gateway can't place a payer.
        Intent intent = new Intent(host, com.fenbetor.ylzpayment.sdk.ui.PayActivity.class)
                .putExtra(GlobalNames.payDataKey, PayExampleActivity.order("T4001", "12.50", "U99999").toString());
        Robolectric.buildActivity(com.fenbetor.ylzpayment.sdk.ui.PayActivity.class, intent).setup();
        // The dialog counts as showing the payer once its text includes the social-security card
        // of the holder set above.
        AppTestSupport.waitFor("the payer's card", () -> ShadowDialog.getLatestDialog() != null
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(zhang.sscard));
    }

    @Test
    public void payCodeAndOrderQueryReturnWhatTheGatewayHolds() {
        host.getPayCode("U10001");
        waitShown(host, "pay code");
        assertEquals("pay code: " + zhang.payCode, shown(host));

        // Backing out leaves T3001 placed but unpaid, so the query reports state=0 with the
        // payer's name as buyer.
        sheet("T3001").onBackPressed();
        host.queryOrder("T3001");
        assertEquals("order T3001: 门诊缴费 ¥12.50 state=0 buyer=张三", waitShown(host, "order T3001"));
    }
}
