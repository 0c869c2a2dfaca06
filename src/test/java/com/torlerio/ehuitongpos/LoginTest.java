/*
 * Tests launching and logging in against the merchant server replacement: typeAndSubmit opens the
 * login screen directly and submits the typed fields, while AppTestSupport.loginAs goes through
 * the launcher. Each test resets through freshStart and also clears the cached merchant config.
 * Checks read the app's stored state, the latest toast and the intents Robolectric records, and
 * wait wherever the answer comes from the server in real time.
 */
package com.torlerio.ehuitongpos;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.mvp.model.api.Api;
import com.torlerio.ehuitongpos.mvp.model.api.data.MerchantConfigHelper;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.ui.activity.LaunchActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.ServerProDialog;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.SweetAlertDialog;
import com.torlerio.ehuitongpos.mvp.ui.widget.edittext.DropEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.start;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login against the merchant server replacement, and what the launch and the request pipeline rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        freshStart();
        // freshStart leaves the merchant config cached; clearing it means
        // launchLoadsMerchantConfig proves the launch loads it rather than finding one left by an
        // earlier test.
        MerchantConfigHelper.getInstance().setMerchantConfig(null);
    }

    /**
     * Package-private so other tests can reuse it; it returns as soon as submit is clicked,
     * without waiting for the server.
     */
    static LoginActivity typeAndSubmit(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((DropEditText) login.findViewById(R.id.etPhone)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_submit).performClick();
        return login;
    }

    @Test
    public void launchLoadsMerchantConfig() {
        start(LaunchActivity.class);
        // The config arrives asynchronously; a non-empty charge status list marks it loaded, and
        // the status keyed "0" is then checked by its name.
        waitFor("merchant config", () -> !MerchantConfigHelper.getInstance().getChargeStatus().isEmpty());
        assertEquals("支付成功", MerchantConfigHelper.getInstance().getChargeStatusMap().get("0").getConfigName());
    }

    @Test
    public void seededAccountReachesMainAndRestartGoesStraightThere() {
        // Logging in stores the user, a session id and the phone at the head of the remembered
        // login list.
        AppTestSupport.loginAs("13800000003");
        assertEquals("赵管理", UserHelper.INSTANCE.getUser().getName());
        assertFalse(SPHelper.getSessionId().isEmpty());
        assertEquals("13800000003", SPHelper.getLoginPhoneList().get(0));
        // With that session stored, a new launch goes straight to the main screen and skips login.
        next(start(LaunchActivity.class), MainActivity.class);
    }

    @Test
    public void unknownAccountShowsServerMessage() {
        typeAndSubmit("13899999999", "123456");
        // The toast carries the server's own message, and no user is stored.
        waitFor("the server's message", () -> "账号不存在".equals(lastToast()));
        assertNull(UserHelper.INSTANCE.getUser());
    }

    @Test
    public void submitStaysOffUntilBothFieldsAreFilled() {
        LoginActivity login = start(LoginActivity.class);
        Button submit = login.findViewById(R.id.btn_submit);
        ((DropEditText) login.findViewById(R.id.etPhone)).setText("13800000003");
        // The phone alone keeps submit off; it turns on only once the password has text too.
        assertFalse(submit.isEnabled());
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void registerHelpAndServiceButtonDialTheHotline() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.btnHow2Register).performClick();
        // The register help dialog's confirm dials; the dial intent is recorded on the
        // application's shadow, not the activity's.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_button).performClick();
        assertEquals("tel:400-000-0000", shadowOf(login.getApplication()).getNextStartedActivity().getDataString());
        // Runs what the first click queued on the main looper before the service button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btnCallServer).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(login.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void agreementShowsOnFirstRunOnly() {
        // Marks the agreement unseen, undoing what freshStart set.
        SPHelper.setShowServicePro(false);
        LoginActivity first = start(LoginActivity.class);
        ServerProDialog dialog = agreement(first);
        assertNotNull(dialog);
        // Confirming stores the agreement as seen, so the next login screen has no agreement
        // fragment.
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(SPHelper.isShowServicePro());
        assertNull(agreement(start(LoginActivity.class)));
    }

    /**
     * Searches the activity's fragments for the agreement dialog; null when it was not shown.
     */
    private static ServerProDialog agreement(LoginActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServerProDialog) return (ServerProDialog) f;
        }
        return null;
    }

    @Test
    public void requestTheServerCannotReadIsRefused() {
        // APP_SECRET is static and shared by the whole run, so the finally below restores it;
        // without that every later test would be refused too.
        String secret = Api.APP_SECRET;
        Api.APP_SECRET = "NOT_THE_SECRET";
        try {
            typeAndSubmit("13800000003", "123456");
            waitFor("the refusal", () -> "报文解密失败".equals(lastToast()));
        } finally {
            Api.APP_SECRET = secret;
        }
    }

    @Test
    public void unknownSessionReturnsToLogin() {
        AppTestSupport.loginAs("13800000003");
        // Resetting the store drops the session, so opening the main screen with the stale session
        // sends the app back to login and clears the stored user.
        AppTestSupport.server().store.reset();
        next(start(MainActivity.class), LoginActivity.class);
        assertNull(UserHelper.INSTANCE.getUser());
    }
}
