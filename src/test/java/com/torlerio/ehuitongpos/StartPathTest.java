/*
 * Checks where the app goes from launch, depending on the stored "IS_SHOW_GUIDE_PAGE" flag and
 * with no logged-in user. setUp starts the stub server, clears the user and sets the flag, so each
 * test begins as a first run unless it clears the flag. The guide is left either by its skip
 * button or by the button on its last page. Both lead to login, and leaving marks the guide as
 * seen.
 */
package com.torlerio.ehuitongpos;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.torlerio.ehuitongpos.mvp.ui.activity.LaunchActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.WelcomeGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.viewpager.widget.ViewPager;

import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.start;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start path: launch, the welcome guide on a first run, and on to login. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() {
        // Only the server and two stored values are reset here, not a full freshStart; the user
        // and the flag are what decide the start path.
        AppTestSupport.server();
        UserHelper.INSTANCE.clearUser();
        SPUtils.getInstance().put("IS_SHOW_GUIDE_PAGE", true);
    }

    @Test
    public void firstRunShowsGuideWhoseSkipLeadsToLogin() {
        LaunchActivity launch = start(LaunchActivity.class);
        WelcomeGuideActivity guide = next(launch, WelcomeGuideActivity.class);
        // Launch finishes once it hands over, so back does not return to it.
        assertTrue(launch.isFinishing());
        guide.findViewById(R.id.tvSkip).performClick();
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
        // Leaving the guide stores false, so later runs skip it.
        assertFalse(SPUtils.getInstance().getBoolean("IS_SHOW_GUIDE_PAGE", true));
    }

    @Test
    public void lastGuidePageFinishLeadsToLogin() {
        WelcomeGuideActivity guide = start(WelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpSplash);
        // Page 2 is the last page; its fragment is created asynchronously.
        pager.setCurrentItem(2);
        // One-element array so the lambda below can hand back the button it finds.
        View[] submit = new View[1];
        waitFor("the last page", () -> {
            for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
                // Picks the guide fragment whose position argument is 2 and whose view exists,
                // since the pager may hold other pages' fragments too.
                if (f.getArguments() != null && f.getArguments().getInt("position") == 2 && f.getView() != null) {
                    submit[0] = f.getView().findViewById(R.id.btnSubmit);
                }
            }
            return submit[0] != null;
        });
        assertEquals(View.VISIBLE, submit[0].getVisibility());
        submit[0].performClick();
        next(guide, LoginActivity.class);
    }

    @Test
    public void laterRunWithoutLoginGoesStraightToLogin() {
        // Guide already seen and no user, so launch goes directly to login.
        SPUtils.getInstance().put("IS_SHOW_GUIDE_PAGE", false);
        LaunchActivity launch = start(LaunchActivity.class);
        next(launch, LoginActivity.class);
    }
}
