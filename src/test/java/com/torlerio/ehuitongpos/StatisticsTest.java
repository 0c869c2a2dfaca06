/*
 * Checks the statistics tab (summary and trend) and the report tab against data put into the stub
 * server's store before login. setUp stores four charges and one refund. The WX charges are 10.00
 * today and 20.00 three days ago, the ALI charge is 30.00 today with 5.00 refunded today, and a
 * 99.00 UP charge today has status "2". Most tests switch tabs with tab() or trend() and wait for
 * asynchronously loaded figures. They then compare screen text or chart data with totals worked
 * out from these records.
 */
package com.torlerio.ehuitongpos;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pl.wheelview.WheelView;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.widget.recycle.SelectRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.merchant.MerchantServer;
import stubserver.merchant.Store;

import static com.torlerio.ehuitongpos.AppTestSupport.click;
import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.loginAs;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static com.torlerio.ehuitongpos.TransactionsTest.charge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statistics (summary and trend) and the report, from the charges and refunds that the server holds. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        freshStart();
        // Dates are computed from the current day, so the records fall today and three days ago
        // whenever the test runs.
        String today = day(0), threeDaysAgo = day(-3);
        charge("A1001", "WX", 1000, "0", today + "090000");
        Store.Charge ali = charge("A1002", "ALI", 3000, "0", today + "100000");
        charge("A1001", "WX", 2000, "0", threeDaysAgo + "100000");
        // Status "2" keeps this charge out of every total checked below; the figures add up only
        // without its 99.00.
        charge("A1001", "UP", 9900, "2", today + "110000");
        Store.Refund refund = new Store.Refund();
        refund.outRefundNo = "R1";
        refund.chargeNo = ali.chargeNo;
        refund.appId = "A1002";
        refund.refundAmt = 500;
        refund.refundStatus = "0";
        refund.outRefundTime = today + "120000";
        // The charge carries its refunded amount as well as the separate refund record.
        ali.refundedAmt = 500;
        AppTestSupport.server().store.refunds.add(refund);
        main = loginAs("13800000003");
    }

    /**
     * Formats today shifted by offset days as yyyyMMdd; times are appended as HHmmss.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Selects a bottom-navigation item and waits until a view of that tab exists, since tab
     * content is created later.
     */
    private void tab(int item, int view) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        waitFor("the tab", () -> main.findViewById(view) != null);
    }

    @Test
    public void summaryTotalsFollowTheChargesAndTheAppChoice() {
        tab(R.id.statistics_item, R.id.tvChargeAmount);
        // Charged total: 10.00 + 30.00 + 20.00 = 60.00 over 3 charges; the status-"2" charge is
        // left out.
        waitFor("the summary", () -> "60.00".equals(text(R.id.tvChargeAmount)));
        // Net is the charged total minus the 5.00 refund: 60.00 − 5.00 = 55.00.
        assertEquals("55.00", text(R.id.tvAmount));
        assertEquals("5.00", text(R.id.tvRefundAmount));
        assertEquals("3笔", text(R.id.tvChargeNum));
        assertEquals("1笔", text(R.id.tvRefundNum));
        // One row per app that has charges, A1001 and A1002.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rvStatistic)).getAdapter().getItemCount());

        click(main, R.id.tvAllApp);
        DialogFragment picker = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) picker = (DialogFragment) f;
        }
        ((WheelView) picker.getDialog().findViewById(R.id.wheelDesc)).setDefault(2);
        picker.getDialog().findViewById(R.id.btnOk).performClick();
        waitFor("the app's figures", () -> "30.00".equals(text(R.id.tvChargeAmount)));
        assertEquals("25.00", text(R.id.tvAmount));
    }

    /** The summary answers after the user has left the main screen: the closed screen is not touched. */
    @Test
    public void aSummaryAnsweringAfterItsScreenClosedIsNoCrash() throws InterruptedException {
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        MerchantServer server = AppTestSupport.server();
        // Holding the store's lock keeps the server from answering. The screen asks for its
        // summary, waits and is destroyed, all before any answer.
        synchronized (server.store) { // the server holds every request until the screen is gone
            ((BottomNavigationView) other.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.statistics_item);
            waitFor("the statistics", () -> other.get().findViewById(R.id.tvChargeAmount) != null);
            other.pause().stop().destroy();
        }
        // Runs the main looper for 1.5 s in 20 ms steps so the late answers arrive; the test
        // passes if none of them throws.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void trendShowsTheWeekAndItsRatesAndFollowsThePeriod() {
        tab(R.id.statistics_item, R.id.tabLayout);
        ((SmartTabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).performClick();
        // The week has 3 counted charges: both WX charges and the ALI one.
        waitFor("the trend", () -> main.findViewById(R.id.tvTotalNum) != null && "3".equals(text(R.id.tvTotalNum)));
        assertEquals("总收款", text(R.id.tvTotalTip));
        waitFor("the rates", () -> "100.00%".equals(text(R.id.tvLastWeekRate)));
        CombinedChart chart = main.findViewById(R.id.combinedChart);
        // Seven daily points, the last being today: 10.00 + 30.00 = 40 for the charges line.
        assertEquals(7, chart.getData().getLineData().getDataSets().get(0).getEntries().size());
        assertEquals(40f, chart.getData().getLineData().getDataSets().get(0).getEntries().get(6).getY(), 0.01f);

        ((RadioButton) main.findViewById(R.id.rbLastMonth)).setChecked(true);
        // The last-month period shows four points.
        waitFor("the month", () -> chart.getData().getLineData().getDataSets().get(0).getEntries().size() == 4);
    }

    private CombinedChart trend() {
        tab(R.id.statistics_item, R.id.tabLayout);
        ((SmartTabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).performClick();
        return main.findViewById(R.id.combinedChart);
    }

    /**
     * Three more apps are added and linked to the logged-in stub user, the store's third user, and
     * one of them gets a 12.00 UP charge today.
     */
    @Test
    public void everyRowOfEachSummaryListShowsOnAPhoneScreen() {
        Store store = AppTestSupport.server().store;
        for (String id : new String[]{"A1003", "A1004", "A1005"}) {
            Store.App app = new Store.App();
            app.appId = id;
            app.appName = "分店" + id;
            store.apps.add(app);
            store.users.get(2).appIds.add(id);
        }
        charge("A1003", "UP", 1200, "0", day(0) + "130000");
        tab(R.id.statistics_item, R.id.rvStatisticChannel);
        RecyclerView apps = main.findViewById(R.id.rvStatistic), channels = main.findViewById(R.id.rvStatisticChannel);
        // Five app rows: the two from setUp plus the three added.
        waitFor("the lists", () -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 5);
        ((View) channels.getParent().getParent()).scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        // Every row of both lists is laid out rather than cut off; three channel rows are WX, ALI
        // and UP.
        assertEquals(5, apps.getChildCount());
        assertEquals(3, channels.getChildCount());
        assertTrue(channels.getChildAt(2).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void weekCanBeChosenAgainAfterAnotherPeriod() {
        CombinedChart chart = trend();
        waitFor("the week", () -> chart.getData() != null && chart.getData().getLineData().getDataSets().get(0).getEntries().size() == 7);
        RadioGroup periods = main.findViewById(R.id.rgTime);
        // Child 1 is the month and child 0 the week; choosing the week again must reload seven
        // points and switch the checked button back.
        periods.getChildAt(1).performClick();
        waitFor("the month", () -> chart.getData().getLineData().getDataSets().get(0).getEntries().size() == 4);
        periods.getChildAt(0).performClick();
        waitFor("the week again", () -> chart.getData().getLineData().getDataSets().get(0).getEntries().size() == 7);
        assertTrue(((RadioButton) periods.getChildAt(0)).isChecked() && !((RadioButton) periods.getChildAt(1)).isChecked());
    }

    @Test
    public void aNegativeDayRoundsTheLeftAxisDownToAMultipleOfFour() {
        // An 80.00 charge three days ago, refunded 65.00 today, pushes today's income below zero.
        Store.Charge old = charge("A1001", "WX", 8000, "0", day(-3) + "110000");
        Store.Refund refund = new Store.Refund();
        refund.outRefundNo = "R2";
        refund.chargeNo = old.chargeNo;
        refund.appId = "A1001";
        refund.refundAmt = 6500;
        refund.refundStatus = "0";
        refund.outRefundTime = day(0) + "130000";
        AppTestSupport.server().store.refunds.add(refund);
        CombinedChart chart = trend();
        waitFor("the trend", () -> chart.getData() != null);
        ((SelectRecyclerView) main.findViewById(R.id.recycler)).setCurrentIndex(2);
        waitFor("the income", () -> "总收入".equals(text(R.id.tvTotalTip)));
        // Today's income: 10.00 + 30.00 − 5.00 − 65.00 = −30.00.
        assertEquals(-30f, chart.getData().getYMin(YAxis.AxisDependency.LEFT), 0.01f);
        // The left axis minimum goes below −30 to the next multiple of four, −32.
        assertEquals(-32f, chart.getAxisLeft().getAxisMinimum(), 0.01f);
    }

    @Test
    public void reportShowsEachChannelsIncomeRefundAndCharge() {
        tab(R.id.report_item, R.id.rvCollection);
        RecyclerView rows = main.findViewById(R.id.rvCollection);
        waitFor("the report", () -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        // Per channel: WX 10.0 + 20.0 = 30.0 from two charges; ALI 30.0 − 5.0 = 25.0; UP 0.0,
        // since its only charge has status "2".
        assertEquals("微信支付 30.0 2, 支付宝 25.0 2, 银联云闪付 0.0 0", lines(rows));
        ((RadioButton) main.findViewById(R.id.rbRefund)).setChecked(true);
        // The refund view lists only the 5.0 ALI refund.
        waitFor("the refunds", () -> "微信支付 0.0 0, 支付宝 5.0 1, 银联云闪付 0.0 0".equals(lines(rows)));
    }

    /**
     * Joins each visible row's account, money and count texts; only laid-out children are read,
     * which is why the report test also waits for three children.
     */
    private static String lines(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvAccount)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tvMoney)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tvCount)).getText());
        }
        return String.join(", ", out);
    }
}
