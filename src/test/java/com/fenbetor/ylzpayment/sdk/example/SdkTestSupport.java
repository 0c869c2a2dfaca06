package com.fenbetor.ylzpayment.sdk.example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.torlerio.ehuitongpos.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the example's run and its tests: the gateway stand-in, the host, and driving the SDK's screens. */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    /** A fresh gateway stand-in on a free port; the host reads its address and public key from these properties. */
    public static GatewayServer gateway() throws Exception {
        GatewayServer gw = new GatewayServer().start(0);
        System.setProperty("ylzpayment.gateway.url", gw.baseUrl());
        System.setProperty("ylzpayment.gateway.publicKey", gw.publicKey());
        return gw;
    }

    /** The host in a fresh process: none of the SDK's static state is left from an earlier run. */
    public static PayExampleActivity host() {
        PayWomen.mid = PayWomen.mOl = PayWomen.mUsername = PayWomen.mSbCard = PayWomen.mIdNo = null;
        PayWomen.getSignTn = PayWomen.mOpenid = null;
        PayWomen.accountEntity = null;
        return Robolectric.buildActivity(PayExampleActivity.class).setup().get();
    }

    /** What the host shows. */
    public static String shown(PayExampleActivity host) {
        return host.result.getText().toString();
    }

    /** Waits until the host shows a text that contains part. */
    public static String waitShown(PayExampleActivity host, String part) {
        AppTestSupport.waitFor("host to show " + part, () -> shown(host).contains(part));
        return shown(host);
    }

    /** Starts the activity that from starts next (it must be of type expected); its controller, to resume it later. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(expected.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, started[0]).setup();
        idle();
        return c;
    }

    /** Waits until child finishes and hands its result back to parent, as the system does. */
    public static void returnTo(Activity parent, Activity child) {
        AppTestSupport.waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The user comes back to a screen (its onResume runs). */
    public static void resume(ActivityController<?> screen) {
        screen.pause().resume();
        idle();
    }

    /** Taps the view that shows text (or its nearest ancestor with a click listener) once it takes taps. */
    public static void click(Activity screen, String text) {
        target(find(screen, text, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString())
                && target(x).isClickable() && target(x).isEnabled())).performClick();
        idle();
    }

    private static View target(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    public static void type(Activity screen, String hint, String value) {
        EditText e = (EditText) find(screen, hint, x -> x instanceof EditText && ((EditText) x).getHint() != null
                && hint.equals(((EditText) x).getHint().toString()));
        e.setText(value);
        idle();
    }

    /** Presses the keys of a screen's number pad. */
    public static void keys(Activity screen, String digits) {
        for (char c : digits.toCharArray()) click(screen, String.valueOf(c));
    }

    public static boolean showing(Activity screen, String text) {
        return !views(screen, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text)).isEmpty();
    }

    public static void waitToast(String text) {
        AppTestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(Activity screen, String what, Predicate<View> p) {
        List<View> found = new ArrayList<>();
        AppTestSupport.waitFor("'" + what + "' on " + screen.getClass().getSimpleName(), () -> {
            found.clear();
            found.addAll(views(screen, p));
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    /** Visible views of the screen and of the dialogs that it shows (the last dialog shown last). */
    static List<View> views(Activity screen, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), p, out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c != screen && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == screen) collect(d.getWindow().getDecorView(), p, out);
        }
        return out;
    }

    private static void collect(View v, Predicate<View> p, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), p, out);
        }
    }
}
