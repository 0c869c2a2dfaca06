/*
 * Asks the user to draw the same lock pattern twice before keeping it. The activity listens to its
 * PatternView and keeps the first accepted drawing in firstPattern. A matching second drawing is
 * handed to the subclass's saveLockPattern, and the activity finishes with RESULT_OK.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlerio.ehuitongpos.R;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

/**
 * desc 绘制两次相同的手势图案后保存, 子类决定保存方式
 **/
public abstract class SetPatternActivity extends AppCompatActivity implements PatternView.OnPatternListener {
    //最少连接的点数
    private static final int MIN_PATTERN_SIZE = 4;

    /**
     * Left protected so subclasses can use the extra area of the layout.
     */
    protected View extraView;
    private TextView messageText;
    private PatternView patternView;
    //第一次绘制的图案, 为空表示还没有绘制
    private List<PatternView.Cell> firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pattern);
        extraView = findViewById(R.id.set_pattern_extra);
        messageText = findViewById(R.id.set_pattern_message);
        patternView = findViewById(R.id.set_pattern_view);
        patternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // The first step rejects short drawings. For example, a 3-cell drawing shows the minimum
        // message and firstPattern stays null, while a 5-cell drawing is stored.
        if (firstPattern == null) {
            if (pattern.size() < MIN_PATTERN_SIZE) {
                messageText.setText("至少连接" + MIN_PATTERN_SIZE + "个点，请重新绘制");
            } else {
                // The stored list is a copy, so later changes to the list the listener received
                // cannot alter the first drawing.
                firstPattern = new ArrayList<>(pattern);
                messageText.setText("请再次绘制手势密码");
            }
        } else if (firstPattern.equals(pattern)) {
            // List.equals compares cell by cell in order, so the same cells drawn in another order
            // do not match. A match already implies at least the minimum size. The return skips
            // clearPattern because the activity is finishing.
            saveLockPattern(pattern);
            setResult(RESULT_OK);
            finish();
            return;
        } else {
            // A mismatch discards the first drawing, so the user starts over from the first step
            // rather than retrying only the second.
            firstPattern = null;
            messageText.setText("与第一次绘制不一致，请重新绘制");
        }
        // Reached after every branch except a successful match, so the view is blank before the
        // next attempt.
        patternView.clearPattern();
    }

    /**
     * Receives the confirmed pattern before the result is set and the activity finishes.
     */
    protected abstract void saveLockPattern(List<PatternView.Cell> pattern);
}
