package com.fenbetor.ylzpayment.sdk.example;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.EditText;

import com.fenbetor.ylzpayment.sdk.activity.IdentifyActivity;
import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.activity.SetPasswordActivity;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.ui.AccountOpenActivity;
import com.fenbetor.ylzpayment.sdk.ui.AccountSelectActivity;
import com.fenbetor.ylzpayment.sdk.ui.BindActivity;
import com.fenbetor.ylzpayment.sdk.ui.LoginActivity;
import com.fenbetor.ylzpayment.sdk.ui.RegisterActivity;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.MD5Utils;
import com.fenbetor.ylzpayment.sdk.view.checkbox.CheckBoxButton;
import com.fenbetor.ylzpayment.sdk.view.dialog.UpUsercertOrTPwdDialog;
import com.torlerio.ehuitongpos.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;

import stubserver.gateway.GatewayServer;

import static com.fenbetor.ylzpayment.sdk.example.SdkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account flows that the SDK leads a payer through, from the host, each ending in the gateway stand-in's state. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    GatewayServer gw;
    PayExampleActivity host;

    @Before
    public void setUp() throws Exception {
        gw = gateway();
        host = host();
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    /**
     * Returns the controller rather than the activity so that placed can pause and resume the
     * sheet later; open fails unless the host's next started activity is PayActivity.
     */
    ActivityController<PayActivity> pay(String outTradeNo, String userId, String sbCard, String name, String idNo) {
        host.pay(PayExampleActivity.order(outTradeNo, "8.00", userId), sbCard, name, idNo);
        return open(host, PayActivity.class);
    }

    /**
     * The sheet shows 健康通 followed by the account's social-security card once the order is placed
     * for that account; resuming first lets the sheet's onResume run after the account screen it
     * started has finished.
     */
    void placed(ActivityController<PayActivity> sheet, GatewayServer.Acct a) {
        resume(sheet);
        AppTestSupport.waitFor("order placed", () -> showing(sheet.get(), "健康通(" + a.sscard + ")"));
    }

    @Test
    public void verifyingTheIdentityAndSettingThePaymentPassword() {
        // First account of the seeded user 13900139000; passing its card, name and id leads the
        // sheet to IdentifyActivity, and the certified flag and first card are only checked after
        // this flow ends.
        GatewayServer.Acct li = gw.account(gw.user("13900139000").openIds.get(0));
        ActivityController<PayActivity> sheet = pay("T4001", "U10002", li.sscard, "李四", li.idNo);
        IdentifyActivity identify = open(sheet.get(), IdentifyActivity.class).get();
        type(identify, "请输入您本人的银行卡号", "6217000011223340");
        AppTestSupport.waitFor("bank of the card", () -> showing(identify, "建设银行"));
        type(identify, "请输入银行预留手机号", "13900139000");
        click(identify, "获取");
        waitToast("验证码发送成功");
        type(identify, "请输入验证码", gw.lastSms("13900139000"));
        click(identify, "下一步");
        SetPasswordActivity setPwd = open(identify, SetPasswordActivity.class).get();
        // The same six digits are pressed twice on the number pad before the screen is expected to
        // finish.
        keys(setPwd, "246810");
        keys(setPwd, "246810");
        AppTestSupport.waitFor("password set", setPwd::isFinishing);
        assertTrue(li.certified);
        assertEquals("6217000011223340", li.cards.get(0).get("accountNo"));

        placed(sheet, li);
        keys(sheet.get(), "246810");
        waitToast("订单未支付");
    }

    @Test
    public void loggingInAndChoosingOneOfTwoAccounts() {
        GatewayServer.User wang = gw.user("13700137000");
        // The user's second account; choosing it below is expected to move its openId to the front
        // of the user's list.
        GatewayServer.Acct child = gw.account(wang.openIds.get(1));
        ActivityController<PayActivity> sheet = pay("T5001", "U10003", null, null, null);
        LoginActivity login = open(sheet.get(), LoginActivity.class).get();
        type(login, "请输入密码", "abc123");
        click(login, "登  录");
        AccountSelectActivity select = open(login, AccountSelectActivity.class).get();
        click(select, "王小五");
        click(select, "确定");
        AppTestSupport.waitFor("account chosen", select::isFinishing);
        // The chosen account is now the user's first openId, the one that the confirm dialog calls
        // the main account.
        assertEquals(child.openId, wang.openIds.get(0));

        placed(sheet, child);
        assertEquals(child.openId, gw.order("T5001").openId);
    }

    /** A row without a card number (here the only one) can be chosen: the confirm dialog names its user. */
    @Test
    public void anAccountWithoutACardNumberCanBeChosen() {
        // The only row has a user name, phone and id number and no card field; getEntity takes the
        // entity object out of the parsed answer.
        AccountEntity entity = BeanUtil.getAccount("{\"errorcode\":\"00000\",\"entity\":{\"linkInfo\":\"02\",\"onlineUserLinkDto\":"
                + "[{\"userName\":\"王小五\",\"mobilePhone\":\"13700137000\",\"idNo\":\"350102199001011238\"}]}}").getEntity();
        // Started directly, with the entity as its extra, rather than from a sheet, so no gateway
        // call is involved.
        AccountSelectActivity select = Robolectric.buildActivity(AccountSelectActivity.class,
                new Intent(host, AccountSelectActivity.class).putExtra("accountEntity", entity)).setup().get();
        click(select, "王小五");
        // showing also searches the dialogs whose context unwraps to this screen, which is where
        // the confirm question appears.
        assertTrue(showing(select, "是否选择“王小五”作为主帐号？"));
    }

    /** A host that passes the social-security card and id number but no name: the payer logs in. */
    @Test
    public void aPayerWithoutANameFromTheHostIsAskedToLogIn() {
        // No assertion is needed: open fails the test unless the sheet's next started activity is
        // LoginActivity.
        open(pay("T8001", "U20001", "D001011238", null, "350102199001011238").get(), LoginActivity.class);
    }

    @Test
    public void aKeptLoginIsFilledInAndAcceptedOnTheNextPayment() {
        GatewayServer.Acct zhang = gw.account(gw.user("13800138000").openIds.get(0));
        ActivityController<PayActivity> sheet = pay("T7001", "U10001", null, null, null);
        LoginActivity login = open(sheet.get(), LoginActivity.class).get();
        type(login, "请输入密码", "abc123");
        // The kept-login check box; views lists matches in view-tree order, so get(0) is the first
        // CheckBoxButton on the screen.
        views(login, v -> v instanceof CheckBoxButton).get(0).performClick();
        click(login, "登  录");
        AppTestSupport.waitFor("logged in", login::isFinishing);
        placed(sheet, zhang);

        // host() clears the SDK's static payer fields and builds a new host, so the password
        // filled in below has to come from what the login kept elsewhere.
        host = host();
        ActivityController<PayActivity> next = pay("T7002", "U10001", null, null, null);
        LoginActivity again = open(next.get(), LoginActivity.class).get();
        // Appending "" turns a missing hint into "null", so views without a hint don't match
        // instead of throwing.
        EditText pwd = (EditText) find(again, "the password", v -> v instanceof EditText && "请输入密码".equals(((EditText) v).getHint() + ""));
        assertEquals(MD5Utils.getMD5String("abc123" + gw.user("13800138000").loginTime), pwd.getText().toString());
        click(again, "登  录");
        AppTestSupport.waitFor("logged in again", again::isFinishing);
        placed(next, zhang);
    }

    @Test
    public void registeringAndOpeningAnAccount() {
        // The sheet answers this card holder by starting RegisterActivity; the id number passed
        // here is what the new account is later checked to carry.
        ActivityController<PayActivity> sheet = pay("T6001", "U20001", "D001011238", "陈七", "350102199001011238");
        RegisterActivity register = open(sheet.get(), RegisterActivity.class).get();
        EditText pwd = (EditText) find(register, "the password", v -> v instanceof EditText && "请输入密码".equals(((EditText) v).getHint() + ""));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(register, "请输入手机号", "13600136000");
        click(register, "发送验证码");
        AppTestSupport.waitFor("SMS code", () -> gw.lastSms("13600136000") != null);
        type(register, "请输入验证码", gw.lastSms("13600136000"));
        type(register, "请输入密码", "abc123");
        click(register, "下一步");
        AccountOpenActivity accountOpen = open(register, AccountOpenActivity.class).get();
        click(accountOpen, "完成");
        AppTestSupport.waitFor("account opened", accountOpen::isFinishing);
        // The new user's first account, created by this registration, carries the id number that
        // the host passed rather than anything typed.
        GatewayServer.Acct chen = gw.account(gw.user("13600136000").openIds.get(0));
        assertEquals("350102199001011238", chen.idNo);

        // Back on the sheet, its onResume leads to IdentifyActivity, and the order is already
        // placed for the new account.
        resume(sheet);
        open(sheet.get(), IdentifyActivity.class);
        assertEquals(chen.openId, gw.order("T6001").openId);
    }

    /** The host binds a new card holder; once registered, the SDK asks to raise the payment rights. */
    BindActivity registeredOnBind() {
        // Phone, name, id and social-security card go into the userBind request that startPayByJAR
        // hands to BindActivity.
        host.bind("13500135000", "周八", "35010219920202123X", "D20202123X");
        BindActivity bind = open(host, BindActivity.class).get();
        click(bind, "发送验证码");
        AppTestSupport.waitFor("SMS code", () -> gw.lastSms("13500135000") != null);
        type(bind, "请输入密码", "abc123");
        type(bind, "请重新输入密码", "abc123");
        type(bind, "请输入验证码", gw.lastSms("13500135000"));
        click(bind, "注册");
        // The toast marks the end of registration; BindActivity stays open on its card form for
        // raising the rights, which callers fill in next.
        waitToast("操作成功!但需要提升支付权限");
        return bind;
    }

    @Test
    public void bindingANewUserToTheMerchant() {
        BindActivity bind = registeredOnBind();
        GatewayServer.Acct zhou = gw.account(gw.user("13500135000").openIds.get(0));
        // The id number comes from the host's bind request, not from anything typed on the screen.
        assertEquals("35010219920202123X", zhou.idNo);

        type(bind, "请输入银行卡号", "6217000011223340");
        type(bind, "请输入手机号", "13500135000");
        click(bind, "下一步");
        // The card number leaving the screen shows that the SMS step has replaced the card form.
        AppTestSupport.waitFor("the SMS step", () -> !showing(bind, "6217000011223340"));
        AppTestSupport.waitFor("card SMS code", () -> gw.lastSms("13500135000") != null);
        type(bind, "请输入验证码", gw.lastSms("13500135000"));
        click(bind, "确定");
        // returnTo waits for BindActivity to finish and hands its result to the host's
        // onActivityResult; "returned: " with nothing after it means either no result intent or an
        // empty info extra came back.
        returnTo(host, bind);
        assertEquals("returned: ", shown(host));
        assertTrue(zhou.certified);
        assertEquals("6217000011223340", zhou.cards.get(0).get("accountNo"));
    }

    /** One Back press (key-down, then key-up) on the SMS step of raising the rights returns to the card form. */
    @Test
    public void backOnTheRaiseRightsSmsStepReturnsToTheCardForm() {
        BindActivity bind = registeredOnBind();
        type(bind, "请输入银行卡号", "6217000011223340");
        type(bind, "请输入手机号", "13500135000");
        click(bind, "下一步");
        AppTestSupport.waitFor("the SMS step", () -> !showing(bind, "6217000011223340"));
        // The raise-rights step is an UpUsercertOrTPwdDialog among the shown dialogs; get() fails
        // the test if there is none.
        Dialog raise = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpUsercertOrTPwdDialog).findFirst().get();
        // Both halves of the key event are sent, as a real press would send them, before the
        // looper is idled.
        raise.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        raise.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // The back press leaves the activity open and brings the card form, with the typed number,
        // back into view.
        assertFalse(bind.isFinishing());
        assertTrue(showing(bind, "6217000011223340"));
    }

    /** A request that the gateway refuses with an HTTP error is told to the user as a network failure. */
    @Test
    public void aRequestTheGatewayRefusesIsToldAsANetworkFailure() throws Exception {
        BindActivity bind = registeredOnBind();
        type(bind, "请输入银行卡号", "6217000011223340");
        type(bind, "请输入手机号", "13500135000");
        KeyPairGenerator other = KeyPairGenerator.getInstance("RSA");
        other.initialize(1024);
        // a key that the gateway can't open: it answers 400
        GlobalNames.publicKey = java.util.Base64.getEncoder().encodeToString(other.generateKeyPair().getPublic().getEncoded());
        click(bind, "下一步");
        // After the network-failure text, the toast carries the HTTP status line of the refused
        // request.
        AppTestSupport.waitFor("the failure", () -> "网络连接失败,状态码:HTTP/1.1 400 Bad Request".equals(ShadowToast.getTextOfLatestToast()));
    }
}
