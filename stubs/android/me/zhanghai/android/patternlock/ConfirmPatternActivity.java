/* Stand-in for the PatternLock library (zhanghai, obfuscated build; not served by any registry): only the members this project calls. */
package me.zhanghai.android.patternlock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Asks for the pattern. Shows the app's layout "pattern_lock_confirm": TextView
 * "pattern_lock_message" (field a), PatternView "pattern_lock_view", optional buttons
 * "pattern_lock_cancel" (d()) and "pattern_lock_forgot" (f()). A correct pattern (a(pattern))
 * finishes with RESULT_OK; a wrong one counts in f, shows an error in a and clears the view.
 */
public class ConfirmPatternActivity extends AppCompatActivity implements PatternView.OnPatternListener {
    /** Message text. */
    protected TextView a;
    /** Number of failed attempts. */
    protected int f;
    private PatternView mPatternView;

    private int id(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(id("pattern_lock_confirm", "layout"));
        a = findViewById(id("pattern_lock_message", "id"));
        mPatternView = findViewById(id("pattern_lock_view", "id"));
        mPatternView.setInStealthMode(c());
        mPatternView.setOnPatternListener(this);
        View cancel = findViewById(id("pattern_lock_cancel", "id"));
        if (cancel != null) cancel.setOnClickListener(v -> d());
        View forgot = findViewById(id("pattern_lock_forgot", "id"));
        if (forgot != null) forgot.setOnClickListener(v -> f());
        if (savedInstanceState != null) f = savedInstanceState.getInt("numFailedAttempts");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("numFailedAttempts", f);
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (a(pattern)) {
            setResult(RESULT_OK);
            finish();
        } else {
            f++;
            a.setVisibility(View.VISIBLE);
            a.setText("图案错误，请重试");
            mPatternView.clearPattern();
        }
    }

    @Override
    public void onBackPressed() {
        d();
    }

    /** Whether the pattern is correct. */
    protected boolean a(List<PatternView.Cell> pattern) {
        return false;
    }

    /** Whether the pattern is hidden while drawn. */
    protected boolean c() {
        return false;
    }

    /** Cancel. */
    protected void d() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Forgot password. */
    protected void f() {
        setResult(RESULT_FIRST_USER);
        finish();
    }
}
