/*
 * Robolectric tests of the app's transaction list, its detail screen and refunds, run against the
 * stub server's store. Each test starts from freshStart, seeds charges straight into the store
 * with charge(), then logs in and opens the list tab through flows(). From there it drives views
 * by id and uses waitFor until the screen matches. rows() reads the list back as "amount status"
 * strings, and waitRows compares them joined with ", ", so row order matters. dialog() finds
 * dialogs opened from the main screen among its support fragments.
 */
package com.torlerio.ehuitongpos;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torlerio.ehuitongpos.mvp.ui.activity.IncomeActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.ReceiveSuccessActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.RefundActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.RefundResultActivity;
import com.torlerio.ehuitongpos.mvp.ui.activity.TransactionDetailActivity;
import com.torlerio.ehuitongpos.mvp.ui.widget.calendar.CalendarList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import stubdevice.ScanCamera;
import stubserver.merchant.Store;

import static com.torlerio.ehuitongpos.AppTestSupport.click;
import static com.torlerio.ehuitongpos.AppTestSupport.freshStart;
import static com.torlerio.ehuitongpos.AppTestSupport.lastToast;
import static com.torlerio.ehuitongpos.AppTestSupport.loginAs;
import static com.torlerio.ehuitongpos.AppTestSupport.next;
import static com.torlerio.ehuitongpos.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The transaction list with its dates, filter, search and paging; the detail; refunds and their result. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {
    /**
     * Date part of a chargeTime, taken from the device clock when the class loads; tests append
     * HHmmss, so TODAY + "093000" is 09:30:00 today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Before
    public void setUp() {
        freshStart();
    }

    /** A charge the server already holds, as if collected earlier. */
    static Store.Charge charge(String appId, String channelId, long fen, String stat, String time) {
        Store store = AppTestSupport.server().store;
        Store.Charge c = new Store.Charge();
        c.chargeNo = store.nextNo("C");
        c.merchChargeNo = store.nextNo("M");
        c.appId = appId;
        c.channelId = channelId;
        c.chargeAmt = fen;
        c.chargeStat = stat;
        c.chargeTime = time;
        c.operatorName = "李收银";
        c.memo = "门店收款";
        store.charges.add(c);
        return c;
    }

    /**
     * Selects the running-account tab and waits until rvTransaction is present, because the list
     * view can only be looked up after that tab's content is shown.
     */
    private static MainActivity flows(String account) {
        MainActivity main = loginAs(account);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.running_account_item);
        waitFor("the list", () -> main.findViewById(R.id.rvTransaction) != null);
        return main;
    }

    /**
     * Reads only the children the RecyclerView has laid out, not every adapter item. Children
     * without a transactionCash view are skipped, such as an empty-view row. An empty list
     * therefore gives no rows rather than a placeholder.
     */
    private static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rvTransaction);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cash = list.getChildAt(i).findViewById(R.id.transactionCash);
            if (cash != null) rows.add(cash.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.transaction_status)).getText());
        }
        return rows;
    }

    /**
     * Waits for an exact match of the joined rows; "" means no item rows at all. On timeout it
     * rethrows with the rows last seen, so a failure shows the actual list.
     */
    private static void waitRows(MainActivity main, String expected) {
        try {
            waitFor("rows " + expected, () -> expected.equals(String.join(", ", rows(main))));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", have " + rows(main));
        }
    }

    /**
     * Returns the first fragment of the given type and fails the test if none is attached. Dialogs
     * opened from other activities are looked up on that activity's own fragment manager instead
     * (see the password dialog below).
     */
    private static <T extends DialogFragment> T dialog(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void chargeMadeHereListsAndARefundWithinTheRefundableAmountUpdatesIt() {
        // Logs in and opens the list first, so the list tab already exists when the test switches
        // back to it after collecting.
        MainActivity main = flows("13800000003");
        // The camera permission must be granted before the scan button is pressed on the income
        // screen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.receive_money_item);
        // The keys spell 1, 2, dot, 5, so the amount is 12.5 before the collect button is pressed.
        for (int key : new int[]{R.id.ivNumber1, R.id.ivNumber2, R.id.ivNumber_dot, R.id.ivNumber5, R.id.btnReceiveMoney}) click(main, key);
        IncomeActivity income = next(main, IncomeActivity.class);
        // The stub camera will read this QR code as the customer's payment code at the next scan.
        ScanCamera.aim(QRCodeEncoder.syncEncodeQRCode("134567890123456789", 300));
        click(income, R.id.ll_scan);
        ReceiveSuccessActivity paid = next(income, ReceiveSuccessActivity.class);
        waitFor("paid", () -> "支付成功".equals(((TextView) paid.findViewById(R.id.tv_status)).getText().toString()));

        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.running_account_item);
        ((SmartRefreshLayout) main.findViewById(R.id.swipeLayout)).autoRefresh();
        // The paid charge is the top row, which is the one opened for its detail below. The 支付成功
        // rows alone add up to the 12.50元 in tvCharge.
        waitRows(main, "+12.50 支付成功, +12.50 待支付");
        assertEquals("12.50元", ((TextView) main.findViewById(R.id.tvCharge)).getText().toString());

        ((RecyclerView) main.findViewById(R.id.rvTransaction)).getChildAt(0).performClick();
        TransactionDetailActivity detail = next(main, TransactionDetailActivity.class);
        // The detail shows the amount as "¥12.5" while the list shows "+12.50".
        waitFor("the detail", () -> "¥12.5".equals(((TextView) detail.findViewById(R.id.tvTransactionCash)).getText().toString()));
        assertEquals("微信支付", ((TextView) detail.findViewById(R.id.tvChannelName)).getText().toString());
        click(detail, R.id.llyt_tool_bar_right);
        RefundActivity refund = next(detail, RefundActivity.class);
        ((EditText) refund.findViewById(R.id.etRefundMoney)).setText("5");
        ((EditText) refund.findViewById(R.id.etRemark)).setText("退一部分");
        click(refund, R.id.btn_submit);
        // The password dialog belongs to the refund activity, so it is the first fragment of that
        // activity's manager, not found through dialog().
        DialogFragment password = (DialogFragment) refund.getSupportFragmentManager().getFragments().get(0);
        ((EditText) password.getDialog().findViewById(R.id.edPassword)).setText("123456");
        password.getDialog().findViewById(R.id.btnSuccess).performClick();
        RefundResultActivity result = next(refund, RefundResultActivity.class);
        // ¥ and 元 are stripped, so only the number 5.00 is compared.
        waitFor("the refund's result", () -> "5.00".equals(((TextView) result.findViewById(R.id.tvRefundMoney)).getText().toString().replace("¥", "").replace("元", "")));
        // The refund appears as its own row at the top, and tvRefund shows its 5.00元.
        waitRows(main, "-5.00 退款成功, +12.50 支付成功, +12.50 待支付");
        assertEquals("5.00元", ((TextView) main.findViewById(R.id.tvRefund)).getText().toString());
        // The refunded charge keeps 1250 - 500 = 750 fen that can still be refunded.
        assertEquals(750, AppTestSupport.server().store.charge(AppTestSupport.server().store.refunds.get(0).chargeNo).chargeAmt
                - AppTestSupport.server().store.charge(AppTestSupport.server().store.refunds.get(0).chargeNo).refundedAmt);
    }

    @Test
    public void refundAboveTheRefundableAmountIsRefused() {
        // 2000 fen with 1500 already refunded leaves 500 fen, which the refund screen shows as the
        // limit "5.0元".
        Store.Charge c = charge("A1001", "ALI", 2000, "0", TODAY + "093000");
        c.refundedAmt = 1500;
        MainActivity main = flows("13800000002");
        waitRows(main, "+20.00 支付成功");
        ((RecyclerView) main.findViewById(R.id.rvTransaction)).getChildAt(0).performClick();
        TransactionDetailActivity detail = next(main, TransactionDetailActivity.class);
        waitFor("the detail", () -> detail.getMTransactionDetail() != null);
        click(detail, R.id.llyt_tool_bar_right);
        RefundActivity refund = next(detail, RefundActivity.class);
        assertEquals("最高不超过5.0元", ((TextView) refund.findViewById(R.id.tvTopRefundMoney)).getText().toString());
        ((EditText) refund.findViewById(R.id.etRefundMoney)).setText("6");
        // 6 is above the 5.0 limit, so submitting only shows the toast, and the store records no
        // refund.
        click(refund, R.id.btn_submit);
        assertEquals("退款金额最高不超过5.0元", lastToast());
        assertEquals(0, AppTestSupport.server().store.refunds.size());
    }

    @Test
    public void aLoneDotIsNoAmountNeitherInARefundNorInTheFilter() {
        Store.Charge c = charge("A1001", "ALI", 2000, "0", TODAY + "093000");
        c.refundedAmt = 1500;
        charge("A1001", "WX", 500, "2", TODAY + "110000");
        MainActivity main = flows("13800000002");
        // The 11:00 charge lists above the 09:30 one, so child 1 is the paid 20.00 charge.
        waitRows(main, "+5.00 失败, +20.00 支付成功");
        ((RecyclerView) main.findViewById(R.id.rvTransaction)).getChildAt(1).performClick();
        TransactionDetailActivity detail = next(main, TransactionDetailActivity.class);
        waitFor("the detail", () -> detail.getMTransactionDetail() != null);
        click(detail, R.id.llyt_tool_bar_right);
        RefundActivity refund = next(detail, RefundActivity.class);
        ((EditText) refund.findViewById(R.id.etRefundMoney)).setText(".");
        click(refund, R.id.btn_submit);
        assertEquals("退款金额最高不超过5.0元", lastToast());
        assertFalse(refund.isFinishing());
        assertEquals(0, AppTestSupport.server().store.refunds.size());

        click(main, R.id.tvFilter);
        DialogFragment filter = dialog(main, com.torlerio.ehuitongpos.mvp.ui.widget.dialog.FilterRunningDialog.class);
        ((EditText) filter.getDialog().findViewById(R.id.etMinMoney)).setText(".");
        ((EditText) filter.getDialog().findViewById(R.id.etMaxMoney)).setText("10");
        // With "." as the minimum and 10 as the maximum, only the 5.00 row passes. The dot sets no
        // lower bound, and the 20.00 row is above the maximum.
        filter.getDialog().findViewById(R.id.tvSubmit).performClick();
        waitRows(main, "+5.00 失败");
    }

    @Test
    public void listFollowsTheDateRangeTheFilterAndTheSearch() {
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -3);
        String then = new SimpleDateFormat("yyyyMMdd").format(earlier.getTime());
        // This charge is three days old, so it is left out of the list shown by default at first.
        charge("A1001", "WX", 1000, "0", then + "100000");
        Store.Charge ali = charge("A1002", "ALI", 3000, "0", TODAY + "100000");
        charge("A1001", "WX", 500, "2", TODAY + "110000");
        MainActivity main = flows("13800000003");
        waitRows(main, "+5.00 失败, +30.00 支付成功");

        click(main, R.id.tvCheckDate);
        DialogFragment calendar = dialog(main, com.torlerio.ehuitongpos.mvp.ui.widget.dialog.CalendarDialog.class);
        CalendarList days = calendar.getDialog().findViewById(R.id.calendarList);
        // The range runs from the earlier day to today: its first selected date is the start and
        // the second is the end.
        days.selectDate(earlier.getTime());
        days.selectDate(new Date());
        calendar.getDialog().findViewById(R.id.btnOk).performClick();
        waitRows(main, "+5.00 失败, +30.00 支付成功, +10.00 支付成功");
        // 40.00 is 30.00 + 10.00 from the 支付成功 rows; the failed 5.00 row is not counted.
        assertEquals("40.00元", ((TextView) main.findViewById(R.id.tvCharge)).getText().toString());

        click(main, R.id.tvFilter);
        DialogFragment filter = dialog(main, com.torlerio.ehuitongpos.mvp.ui.widget.dialog.FilterRunningDialog.class);
        ((EditText) filter.getDialog().findViewById(R.id.etMinMoney)).setText("8");
        RecyclerView states = filter.getDialog().findViewById(R.id.rvStatus);
        // With a minimum of 8 and the first status entry chosen, only the 30.00 and 10.00 rows
        // remain.
        states.findViewHolderForAdapterPosition(0).itemView.performClick();
        filter.getDialog().findViewById(R.id.tvSubmit).performClick();
        waitRows(main, "+30.00 支付成功, +10.00 支付成功");

        EditText search = main.findViewById(R.id.etOrderQuery);
        search.setText(ali.chargeNo);
        // The search starts from the keyboard's search action, not from typing; afterwards only
        // the charge with ali's chargeNo is listed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(main, "+30.00 支付成功");
    }

    @Test
    public void aKeyInTheSearchBoxHoldsWhenTheDatesOrTheFilterChange() {
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -3);
        charge("A1001", "WX", 1000, "0", new SimpleDateFormat("yyyyMMdd").format(earlier.getTime()) + "100000");
        Store.Charge ali = charge("A1002", "ALI", 3000, "0", TODAY + "100000");
        charge("A1001", "WX", 500, "2", TODAY + "110000");
        MainActivity main = flows("13800000003");
        waitRows(main, "+5.00 失败, +30.00 支付成功");
        ((EditText) main.findViewById(R.id.etOrderQuery)).setText(ali.chargeNo); // typed, not yet searched

        click(main, R.id.tvCheckDate);
        DialogFragment calendar = dialog(main, com.torlerio.ehuitongpos.mvp.ui.widget.dialog.CalendarDialog.class);
        CalendarList days = calendar.getDialog().findViewById(R.id.calendarList);
        days.selectDate(earlier.getTime());
        days.selectDate(new Date());
        calendar.getDialog().findViewById(R.id.btnOk).performClick();
        waitRows(main, "+30.00 支付成功");

        click(main, R.id.tvFilter);
        DialogFragment filter = dialog(main, com.torlerio.ehuitongpos.mvp.ui.widget.dialog.FilterRunningDialog.class);
        RecyclerView states = filter.getDialog().findViewById(R.id.rvStatus);
        states.findViewHolderForAdapterPosition(2).itemView.performClick(); // 支付失败: the searched charge is paid
        filter.getDialog().findViewById(R.id.tvSubmit).performClick();
        // The status filter together with the held search key matches nothing, so no row is left.
        waitRows(main, "");
    }

    @Test
    public void theYearPickerConfirmedUnscrolledKeepsThisYear() {
        MainActivity main = flows("13800000003");
        click(main, R.id.tvCheckDate);
        DialogFragment calendar = dialog(main, com.torlerio.ehuitongpos.mvp.ui.widget.dialog.CalendarDialog.class);
        TextView year = calendar.getDialog().findViewById(R.id.tvYear);
        year.performClick();
        // The year picker is the newest dialog Robolectric knows of. Confirming it without
        // scrolling must leave the current year in tvYear.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), year.getText().toString());
    }

    @Test
    public void pullingAtTheEndLoadsTheNextPage() {
        // 25 charges today at 08:00 through 08:24, for 100 to 124 fen; the time for i = 5 is
        // "080500".
        for (int i = 0; i < 25; i++) charge("A1001", "WX", 100 + i, "0", TODAY + String.format("08%02d00", i));
        MainActivity main = flows("13800000003");
        RecyclerView list = main.findViewById(R.id.rvTransaction);
        // Counts adapter items, not laid-out rows, because the first page holds 20 charges and not
        // all of them are on screen.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // canScrollVertically(1) is false once the list cannot move further down, so the pull
        // below happens at the end.
        waitFor("the end of the list", () -> !list.canScrollVertically(1));
        SmartRefreshLayout refresh = main.findViewById(R.id.swipeLayout);
        long t = SystemClock.uptimeMillis();
        // A press at y 400 released 50 ms later at y 50 pulls the list upward at its end, which
        // should load the remaining 5 charges.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 25);
    }
}
