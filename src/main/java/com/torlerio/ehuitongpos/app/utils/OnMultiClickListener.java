/*
 * Forwards a click to onMultiClick only when at least 600 ms have passed since the last accepted
 * click. Rejected clicks leave the timestamp unchanged, and a BaseException from onMultiClick is
 * printed, not rethrown.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.view.View;

import com.torlerio.ehuitongpos.app.exception.BaseException;

/**
 * 防止重复点击
 *
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于600毫秒
    private static final int MIN_CLICK_DELAY_TIME = 600;
    /**
     * Static, so the 600 ms window is shared by every instance: a click on one view also blocks
     * other views during it.
     */
    private static long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        try {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onMultiClick(v);
            }
        } catch (BaseException e) {
           e.printStackTrace();
        }
    }
}
