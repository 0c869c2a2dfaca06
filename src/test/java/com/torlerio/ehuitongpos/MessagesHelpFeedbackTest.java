/*
 * Covers the message center, the help center with its articles, and feedback with an image, each
 * reached after setUp logs in as the seeded account with every tab. List checks wait on
 * RecyclerView child counts because rows arrive from the server in real time. One test holds the
 * server's store lock while the help screen runs its whole lifecycle, so its answer can only come
 * after the screen is destroyed. The feedback test picks an image through a picker activity built
 * by Robolectric and checks the feedback and upload the server saved.
 */
package com.torlerio.ehuitongpos;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.torlerio.ehuitongpos.mvp.ui.activity.FeedbackActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.HelpCenterActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.HelpCenterDetailActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageDetailActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.merchant.Store;

import static com.torlerio.ehuitongpos.AppTestSupport.click;
import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.loginAs;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message center, the help center with its articles, and feedback with images. */
@RunWith(RobolectricTestRunner.class)
public class MessagesHelpFeedbackTest {
    /**
     * The main screen setUp logs in to; each test starts from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        freshStart();
        main = loginAs("13800000003");
    }

    /**
     * Reads the type title of the i-th laid-out row, counted among the list's children rather than
     * adapter positions.
     */
    private static String title(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tvMessageType)).getText().toString();
    }

    @Test
    public void messagesListByTabAndAReadOneShowsItsContentAndTurnsRead() {
        click(main, R.id.btnMessage);
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView all = messages.findViewById(R.id.rvMessage);
        // The all tab shows the four seeded messages.
        waitFor("all messages", () -> all.getChildCount() == 4);
        assertEquals("[其他]新功能上线", title(all, 0));
        ((SmartTabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(1).performClick();
        waitFor("the system tab", () -> {
            for (androidx.fragment.app.Fragment f : messages.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.rvMessage);
                if ("1".equals(f.getArguments().getString("msgType")) && list != null && list.getChildCount() == 1) {
                    return "[系统]收款到账通知".equals(title(list, 0));
                }
            }
            return false;
        });
        // The fourth row of the all list is the store's first message; opening it loads its
        // content and the server sets that message's readFlag to "0".
        all.getChildAt(3).performClick();
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        waitFor("the content", () -> "您的门店今日收款已到账。".equals(((TextView) detail.findViewById(R.id.tvMessageContent)).getText().toString().trim()));
        assertEquals("0", AppTestSupport.server().store.messages.get(0).readFlag);
    }

    @Test
    public void helpTabsAndAnArticleShow() {
        MainScreenTest.mine(main);
        click(main, R.id.tvHelp);
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        SmartTabLayout tabs = help.findViewById(R.id.tabLayout);
        // The groups come from the server; a third tab existing means they are all in.
        waitFor("the groups", () -> tabs.getTabAt(2) != null);
        assertEquals("退款问题", ((TextView) tabs.getTabAt(1).findViewById(R.id.tvTab)).getText().toString());
        RecyclerView articles = help.findViewById(R.id.rvHelpList);
        // The first group's two articles; the second is opened.
        waitFor("the articles", () -> articles.getChildCount() == 2);
        articles.getChildAt(1).performClick();
        HelpCenterDetailActivity article = next(help, HelpCenterDetailActivity.class);
        assertEquals("收款失败怎么办", ((TextView) article.findViewById(R.id.tvTitleValue)).getText().toString());
        ((RadioButton) ((android.view.ViewGroup) article.findViewById(R.id.rgHelpful)).getChildAt(0)).setChecked(true);
        // Checking the first helpful option shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The help list answers after the user has left the help center: the closed screen is not touched. */
    @Test
    public void helpAnsweringAfterItsScreenClosedIsNoCrash() throws InterruptedException {
        ActivityController<HelpCenterActivity> help = Robolectric.buildActivity(HelpCenterActivity.class);
        synchronized (AppTestSupport.server().store) { // the server holds every request until the screen is gone
            help.setup().pause().stop().destroy();
        }
        // Once the lock is released the server answers; this loop runs the main looper for about
        // 1.5 seconds so the late answer reaches the destroyed screen, and the test passes if
        // nothing throws.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Reaches feedback through Mine, the help center and its toolbar's right entry.
     */
    private FeedbackActivity feedback() {
        MainScreenTest.mine(main);
        click(main, R.id.tvHelp);
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        click(help, R.id.llyt_tool_bar_right);
        return next(help, FeedbackActivity.class);
    }

    @Test
    public void feedbackWithAnImageIsSavedByTheServer() {
        FeedbackActivity feedback = feedback();
        // Granted so the picture cell opens the picker rather than asking for permissions.
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) feedback.findViewById(R.id.edFeedback)).setText("收款页希望显示今日合计");
        RecyclerView pics = feedback.findViewById(R.id.rvPic);
        // With no picture yet, the only cell is the add-picture cell.
        pics.getChildAt(0).findViewById(R.id.ivPic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The picker is created from the recorded intent and its result is handed back as the
        // feedback screen's activity result.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).create().get();
        shadowOf(feedback).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The adapter grows to two, the picture and the add cell; the second wait lets both cells
        // be laid out.
        waitFor("the picture", () -> pics.getAdapter().getItemCount() == 2);
        waitFor("the picture's cell", () -> pics.getChildCount() == 2);
        shadowOf(feedback).clearNextStartedActivities();
        pics.getChildAt(0).findViewById(R.id.ivPic).performClick();
        // The first cell now holds the picture, so clicking it starts no picker.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        click(feedback, R.id.tvFeedback);
        Store store = AppTestSupport.server().store;
        waitFor("the saved feedback", () -> store.feedback.size() == 1);
        Map<String, String> saved = store.feedback.get(0);
        assertEquals("收款页希望显示今日合计", saved.get("content"));
        // The saved feedback's img names an upload the server received, so the picture was
        // uploaded and referenced.
        assertTrue(store.uploads.containsKey(saved.get("img")));
        waitFor("the screen to close", feedback::isFinishing);
    }

    @Test
    public void feedbackWithoutTextOrImageIsRefused() {
        FeedbackActivity feedback = feedback();
        // Submit stays off while everything is empty; with text but no picture the click only
        // toasts and nothing reaches the server.
        assertFalse(feedback.findViewById(R.id.tvFeedback).isEnabled());
        ((EditText) feedback.findViewById(R.id.edFeedback)).setText("没有图片");
        click(feedback, R.id.tvFeedback);
        assertEquals("请选择图片", lastToast());
        assertTrue(AppTestSupport.server().store.feedback.isEmpty());
    }
}
