/*
 * Exercises the security part of the settings screen for a logged-in user: logout, setting a
 * gesture lock and confirming it at launch, the fingerprint switch and the device list. Each test
 * starts from freshStart and reaches SettingActivity through the main screen's "mine" tab via
 * settings(). The lock tests set a pattern by drawing it twice. They then check what the stored
 * lock value makes LaunchActivity and the confirm screen do.
 */
package com.torlerio.ehuitongpos;

import android.widget.Switch;
import android.widget.TextView;

import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.ui.activity.DevicesListManageActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.LaunchActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.LockPatternActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.SampleConfirmPatternActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.PatternView.Cell;

import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.loginAs;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.start;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The security settings: logout, the gesture lock asked for at launch, fingerprint login, devices. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Two four-cell patterns that share only their first cell, so WRONG never matches a lock set
     * with L_SHAPE.
     */
    private static final List<Cell> L_SHAPE = Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1));
    private static final List<Cell> WRONG = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2));

    @Before
    public void setUp() {
        freshStart();
    }

    /**
     * Logs in, switches to the "mine" tab through MainScreenTest's helper and opens the settings
     * entry; each test needs a logged-in user here.
     */
    private static SettingActivity settings() {
        MainActivity main = MainScreenTest.mine(loginAs("13800000003"));
        main.findViewById(R.id.tvSetting).performClick();
        return next(main, SettingActivity.class);
    }

    @Test
    public void logoutReturnsToLoginAndRestartAsksForLoginAgain() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.btn_logout).performClick();
        next(setting, LoginActivity.class);
        // Logout must end the session on the server, clear the stored session id and clear the
        // in-memory user.
        assertTrue(AppTestSupport.server().store.sessions.isEmpty());
        assertTrue(SPHelper.getSessionId().isEmpty());
        assertNull(UserHelper.INSTANCE.getUser());
        // A relaunch after logout must go to login, because no user is stored.
        next(start(LaunchActivity.class), LoginActivity.class);
    }

    @Test
    public void setLockIsAskedForAtLaunchAndTooManyWrongPatternsLogOut() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.switch_for_lock).performClick();
        LockPatternActivity lock = next(setting, LockPatternActivity.class);
        PatternView draw = lock.findViewById(R.id.set_pattern_view);
        // The pattern is drawn twice, once to set it and once to confirm it; after the second draw
        // the lock screen finishes and the pattern is stored.
        draw.drawPattern(L_SHAPE);
        draw.drawPattern(L_SHAPE);
        assertTrue(lock.isFinishing());
        assertFalse(SPHelper.getLockPwd().isEmpty());

        LaunchActivity launch = start(LaunchActivity.class);
        // With a lock stored, launch starts both the confirm screen and the main screen, the
        // confirm screen first, as the order of these calls shows.
        SampleConfirmPatternActivity confirm = next(launch, SampleConfirmPatternActivity.class);
        next(launch, MainActivity.class);
        PatternView pattern = confirm.findViewById(R.id.pattern_lock_view);
        // Five wrong patterns keep the confirm screen open and show the retry message.
        for (int i = 0; i < 5; i++) {
            pattern.drawPattern(WRONG);
            assertFalse(confirm.isFinishing());
        }
        assertEquals("图案错误，请重试", ((TextView) confirm.findViewById(R.id.pattern_lock_message)).getText().toString());
        // The sixth wrong pattern gives up. It shows the toast, opens login marked with from
        // "lock" and clears the logged-in user.
        pattern.drawPattern(WRONG);
        assertEquals("错误次数过多，请登录", lastToast());
        assertEquals("lock", next(confirm, LoginActivity.class).getIntent().getStringExtra("from"));
        assertNull(UserHelper.INSTANCE.getUser());
    }

    @Test
    public void rightPatternOpensAndPasswordLoginIsTheWayBack() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.switch_for_lock).performClick();
        PatternView draw = next(setting, LockPatternActivity.class).findViewById(R.id.set_pattern_view);
        draw.drawPattern(L_SHAPE);
        draw.drawPattern(L_SHAPE);
        // The confirm screen is started directly; the right pattern finishes it.
        SampleConfirmPatternActivity confirm = start(SampleConfirmPatternActivity.class);
        ((PatternView) confirm.findViewById(R.id.pattern_lock_view)).drawPattern(L_SHAPE);
        assertTrue(confirm.isFinishing());
        SampleConfirmPatternActivity again = start(SampleConfirmPatternActivity.class);
        // The password button on a second confirm screen is the way out to login.
        again.findViewById(R.id.pattern_btn_pwd).performClick();
        next(again, LoginActivity.class);
    }

    @Test
    public void fingerprintSwitchNeedsAReaderAndDevicesEntryOpensDevices() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.switch_for_finger).performClick();
        // Robolectric offers no fingerprint reader, so the switch answers, asynchronously, with a
        // toast instead of turning on.
        waitFor("the reader's answer", () -> "未检测到指纹硬件".equals(lastToast()));
        // The stored fingerprint-login flag stays 0 and the switch flips back to unchecked.
        assertEquals(0, SPHelper.getFingerLogin());
        assertFalse(((Switch) setting.findViewById(R.id.switch_for_finger)).isChecked());
        setting.findViewById(R.id.tv_devices_manage).performClick();
        assertEquals(DevicesListManageActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
