package com.torlerio.ehuitongpos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import butterknife.internal.DebouncingOnClickListener;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.ui.activity.LaunchActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.widget.edittext.DropEditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubdevice.ScanCamera;
import stubserver.merchant.MerchantServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the app's tests: one merchant server replacement for the run, and helpers to drive screens. */
public final class AppTestSupport {
    private static MerchantServer server;

    private AppTestSupport() {
    }

    /** The server replacement, started once on the address that Api.BASE_URL reads from api.base.url. */
    public static synchronized MerchantServer server() {
        if (server == null) {
            try {
                server = new MerchantServer().start(URI.create(System.getProperty("api.base.url")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * A fresh start: requests still on their way answered, server state back to its seed, nobody logged in,
     * guide and agreement already seen, nothing in front of the camera, and ButterKnife's click debounce open
     * again (a test that ends right after a click leaves it shut).
     */
    public static MerchantServer freshStart() {
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MerchantServer s = server();
        // requests that an earlier test left on their way are answered before the sessions go
        try {
            for (int seen = -1; seen != s.requestCount(); Thread.sleep(300)) seen = s.requestCount();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        s.store.reset();
        UserHelper.INSTANCE.clearUser();
        SPUtils.getInstance().put("IS_SHOW_GUIDE_PAGE", false);
        SPHelper.setShowServicePro(true);
        ScanCamera.aim(null);
        return s;
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds (requests answer in real time). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the activity to start another one and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName() + " to be started", () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            return started[0] != null;
        });
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + started[0].getComponent().getClassName() + " was started");
        }
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /**
     * Starts the app from its launcher, logs in through the login screen (any password: the server can only
     * check its form) and returns the main screen.
     */
    public static MainActivity loginAs(String account) {
        LoginActivity login = next(start(LaunchActivity.class), LoginActivity.class);
        ((DropEditText) login.findViewById(R.id.etPhone)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btn_submit).performClick();
        return next(login, MainActivity.class);
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(activity, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
