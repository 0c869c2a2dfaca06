/*
 * Runs the app from LaunchActivity under Robolectric as a walk-through rather than an
 * assertion-based test. It uses the in-process stub server, or an already running one when that
 * cannot start. For up to six screens, show() prints each screen's texts and saves a PNG. The loop
 * then acts on the screen where needed and following() waits for the next activity that screen
 * starts.
 */
package com.torlerio.ehuitongpos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torlerio.ehuitongpos.mvp.ui.activity.LaunchActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.WelcomeGuideActivity;
import com.torlerio.ehuitongpos.mvp.ui.widget.edittext.DropEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the app from its launcher activity under
 * Robolectric against the merchant server replacement, follows the screens it opens, prints each screen's
 * texts and writes a PNG of it to target/screenshots/. With -Dstart.user and -Dstart.password it accepts the
 * first-run service agreement and logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try {
            // An IllegalStateException here means the in-process server is not available, and the
            // base URL in the api.base.url property is used instead.
            AppTestSupport.server();
        } catch (IllegalStateException e) {
            System.out.println("using the server that already runs at " + System.getProperty("api.base.url"));
        }
        Activity screen = AppTestSupport.start(LaunchActivity.class);
        // Stops after six screens, or as soon as a screen starts nothing within the wait.
        for (int n = 1; screen != null && n <= 6; n++) {
            show(n, screen);
            if (screen instanceof WelcomeGuideActivity) {
                // The guide's skip leads straight on, so a first run is not stuck on the guide
                // pages.
                screen.findViewById(R.id.tvSkip).performClick();
            } else if (screen instanceof LoginActivity && System.getProperty("start.user") != null) {
                // Any dialog already showing on the login screen, such as the agreement, is
                // printed and confirmed before the credentials are typed.
                for (Fragment f : ((LoginActivity) screen).getSupportFragmentManager().getFragments()) {
                    if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                        System.out.println("   dialog: " + AppTestSupport.texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
                        ((DialogFragment) f).getDialog().findViewById(R.id.btnConfirm).performClick();
                    }
                }
                ((DropEditText) screen.findViewById(R.id.etPhone)).setText(System.getProperty("start.user"));
                ((EditText) screen.findViewById(R.id.etPassword)).setText(System.getProperty("start.password", "123456"));
                screen.findViewById(R.id.btn_submit).performClick();
            }
            // The loop acts on the screen before waiting, so the click's effect is what
            // following() picks up.
            screen = following(screen);
        }
    }

    /** The activity that this one starts within a few seconds, started in its turn; null if none. */
    private static Activity following(Activity from) throws Exception {
        // Polls for up to 4 seconds, running the main looper each 50 ms so posted work can start
        // the next activity.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                // The started intent only names the class; Robolectric must build and set up the
                // activity itself for it to exist.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity next = Robolectric.buildActivity(type, intent).setup().get();
                // Waits through the helper and then 500 ms more, and runs the looper again.
                // Responses to the new screen's requests land before it is printed.
                AppTestSupport.waitFor("requests", () -> true);
                Thread.sleep(500);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + n + ": " + activity.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(root)) {
            System.out.println("   " + text);
        }
        // At least 1×1, because a bitmap cannot be created with a zero width or height, which an
        // unlaid-out view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by step number and class, for example "1-LaunchActivity.png"; mkdirs creates
        // target/screenshots on first use.
        File file = new File("target/screenshots/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file);
    }
}
