/*
 * Keeps a process-wide count of live activities in a lazily created single instance. Callers must
 * pair each add with a reduce, because the foreground check depends on that balance.
 */
package com.torlerio.ehuitongpos.app.utils;

public class ActivityCountManager {

    private int activityCount = 0;
    
    public static ActivityCountManager getInstance() {
        return Holder.sActivityManager;
    }

    private static class Holder {
        private static ActivityCountManager sActivityManager = new ActivityCountManager();
    }
    
    public void addActivityCount() {
        activityCount ++;
    }

    public void reduceActivityCount() {
        activityCount --;
    }

    /**
     * True only while the count is positive, so zero or a negative count (from unmatched reduces)
     * both read as background.
     */
    public boolean isForground() {
        return activityCount > 0 ? true: false;
    }

}
