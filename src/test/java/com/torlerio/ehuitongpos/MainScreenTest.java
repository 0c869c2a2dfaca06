/*
 * Checks the main screen after logging in with seeded accounts: which bottom tabs each account's
 * role gets, a cashier with no current app being sent to choose one, and the Mine tab's merchant
 * info and about screens. mine() selects the Mine tab and waits until its content is there;
 * DevicesTest and MessagesHelpFeedbackTest call it to reach Mine too.
 */
package com.torlerio.ehuitongpos;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.ui.activity.AboutActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.ChangeAppActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MerchantInfoActivity;
import com.torlerio.ehuitongpos.mvp.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.loginAs;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen by role, the Mine tab and its account screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        freshStart();
    }

    /**
     * Joins the navigation titles in menu order with single spaces and trims the trailing one, so
     * two items give "收款 我的".
     */
    private static String tabs(MainActivity main) {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) sb.append(menu.getItem(i).getTitle()).append(' ');
        return sb.toString().trim();
    }

    /** The main screen with its Mine tab selected. */
    static MainActivity mine(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.mine_item);
        // Mine's views exist only once its content is shown, so waiting for the Setting entry
        // marks the tab ready.
        waitFor("the Mine tab", () -> main.findViewById(R.id.tvSetting) != null);
        return main;
    }

    @Test
    public void tabsFollowTheRole() {
        // Each seeded account's role decides the tabs; the third account gets all five.
        assertEquals("收款 我的", tabs(loginAs("13800000001")));
        // Clears the stored user between logins, otherwise the launcher would go straight to the
        // main screen instead of the login screen loginAs expects.
        UserHelper.INSTANCE.clearUser();
        assertEquals("流水 统计 报表 我的", tabs(loginAs("13800000002")));
        UserHelper.INSTANCE.clearUser();
        assertEquals("收款 流水 统计 报表 我的", tabs(loginAs("13800000003")));
    }

    @Test
    public void cashierWithoutAppPicksOneAndMineShowsIt() {
        // This cashier has no current app, so the main screen opens the app chooser at once.
        MainActivity main = loginAs("13800000004");
        ChangeAppActivity change = next(main, ChangeAppActivity.class);
        RecyclerView list = change.findViewById(R.id.rvApp);
        // Waits for both apps to load, then picks the second one, position 1, and submits.
        waitFor("the app list", () -> list.getAdapter().getItemCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        change.findViewById(R.id.btn_submit).performClick();
        waitFor("the switch", change::isFinishing);
        // The choice is kept both locally and on the server's user record.
        assertEquals("A1002", UserHelper.INSTANCE.getCurrentApp().getAppId());
        assertEquals("A1002", AppTestSupport.server().store.userByName("13800000004").currentAppId);
        // Mine shows the new app's name once the main screen has caught up with the switch.
        waitFor("Mine to show it", () -> "线上商城".equals(((TextView) main.findViewById(R.id.tvAppName)).getText().toString()));
        assertEquals("周新人", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("收银员", ((TextView) main.findViewById(R.id.tvRoleName)).getText().toString());
    }

    @Test
    public void merchantInfoShowsTheMerchant() {
        MainActivity main = mine(loginAs("13800000003"));
        main.findViewById(R.id.tvMerchantInfo).performClick();
        MerchantInfoActivity info = next(main, MerchantInfoActivity.class);
        assertEquals("示例便利店", ((TextView) info.findViewById(R.id.tvMerchantName)).getText().toString());
        assertEquals("个人(已认证)", ((TextView) info.findViewById(R.id.tvMerchantType)).getText().toString());
        assertEquals("13900000000", ((TextView) info.findViewById(R.id.tvPhone)).getText().toString());
    }

    @Test
    public void aboutShowsVersionPagesQrCodeAndHotline() {
        MainActivity main = mine(loginAs("13800000003"));
        main.findViewById(R.id.layoutAbout).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("V 1.0.0", ((TextView) about.findViewById(R.id.tvAboutVersion)).getText().toString());
        about.findViewById(R.id.tv_privacy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The privacy entry opens WebActivity with the page named in its intent.
        assertTrue(page.toUri(0).contains("privacy.html"));
        about.findViewById(R.id.tv_wechat).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The WeChat entry copies this string resource to the clipboard.
        assertEquals(about.getString(R.string.e_hui_tong_online), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The condition holds at once, but waitFor first idles the main looper for 20 ms, long
        // enough for ButterKnife's click debounce to reopen so the next click counts.
        waitFor("the debounce", () -> true);
        about.findViewById(R.id.llyt_customer_service).performClick();
        // The hotline dialog's confirm starts the dial from the about screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
