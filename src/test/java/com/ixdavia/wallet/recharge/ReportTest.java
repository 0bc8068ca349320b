/*
 * Checks the report pages against activity the setUp creates through the app itself: a distributor
 * makes two recharges and a Rs 300 payment to a retailer. Each test then opens a tile of the
 * distributor's second Home grid and waits until its list shows the expected number of rows,
 * because lists fill from background replies. The totals it checks are sums of those setUp
 * actions, together with entries already held in the stub server's data. The statement test also
 * logs in as the retailer to see the payment from the receiving side.
 */
package com.ixdavia.wallet.recharge;

import static com.ixdavia.wallet.recharge.Stub.awaitDialog;
import static com.ixdavia.wallet.recharge.Stub.click;
import static com.ixdavia.wallet.recharge.Stub.page;
import static com.ixdavia.wallet.recharge.Stub.tap;
import static com.ixdavia.wallet.recharge.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.fragments.DailyFragment;
import com.ixdavia.wallet.recharge.fragments.MyTopUpFragment;
import com.ixdavia.wallet.recharge.fragments.MydownLinePaymentFragment;
import com.ixdavia.wallet.recharge.fragments.REchargesFragment;
import com.ixdavia.wallet.recharge.fragments.RefundListFragment;
import com.ixdavia.wallet.recharge.fragments.StatementsFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Formatted like the day keys in the report rows, so rows for the setUp recharges can be
     * matched whatever day the tests run.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    private BaseNavigationActivity activity;

    /** Logs in as the distributor, then makes two recharges and a payment transfer through the app. */
    @Before
    public void setUp() {
        Stub.reset();
        // This distributor's Home shows grid_home2, which openTile taps.
        activity = Stub.home("9876500002", "5678");
        recharge(0, "9812345678", "100");
        // Operator tile 1 records its recharge as AIRTEL, as the report rows below show.
        recharge(1, "9812000002", "200");
        // Tile 12 is the payment page, which sends Rs 300 to the retailer 9876500003.
        View root = openTile(12);
        type(root, R.id.customer, "9876500003");
        type(root, R.id.bill_amount, "300");
        click(root.findViewById(R.id.btn_pay));
        confirm();
    }

    private View openTile(int tile) {
        // page() idles the looper so that the back press has taken effect before grid_home2 is
        // looked up.
        activity.onBackPressed();
        page(activity);
        tap((GridView) activity.findViewById(R.id.grid_home2), tile);
        return page(activity).getView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void confirm() {
        // An empty prefix matches any confirm message, so one helper serves recharges and payments
        // alike.
        click(((AlertDialog) awaitDialog(android.R.id.message, "")).getButton(DialogInterface.BUTTON_POSITIVE));
        click(((AlertDialog) awaitDialog(R.id.alertTitle, "Info")).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void recharge(int operator, String number, String amount) {
        openTile(0);
        tap((GridView) activity.findViewById(R.id.gridView1dth), operator);
        View root = page(activity).getView();
        type(root, R.id.login_mobile, number);
        type(root, R.id.amount, amount);
        click(root.findViewById(R.id.rechargebutton));
        confirm();
    }

    private static ListView rows(View root, int count) {
        ListView list = root.findViewById(R.id.list);
        // Waits for an exact count; a count of 0 passes only once an adapter has been set, so an
        // empty reply is really awaited.
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static RecyclerView recharges(View root, int count) {
        RecyclerView list = root.findViewById(R.id.rv_Debit);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void currentRechargeListsTheRecharges() {
        View root = openTile(10);
        assertEquals("Current Recharge", activity.getTextViewToolBarTitle().getText().toString());
        RecyclerView list = recharges(root, 4);
        // Binds row 0 by hand with view type 0 so its text can be read without laying out the
        // list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("1. AIRTEL 9812000002  Rs 200", text(row.itemView, R.id.text_title));
    }

    @Test
    public void searchFindsTheRechargesOfANumber() {
        View root = openTile(14);
        click(root.findViewById(R.id.button_complaintok));
        // An empty number is refused by toast before any request is made.
        assertEquals("Please Enter Valid Number", ShadowToast.getTextOfLatestToast());
        type(root, R.id.edit_complaint, "9812345678");
        click(root.findViewById(R.id.button_complaintok));
        RecyclerView list = recharges(root, 1);
        // pulling the list down asks again and shows each recharge once
        RecyclerView.Adapter<?> shown = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(root.findViewById(R.id.mSwipeRefreshLayout), "mListener")).onRefresh();
        // Moves the looper clock ahead so that any delayed posts from the refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Stub.await(() -> list.getAdapter() != shown);
        // Still one row after the refresh, so the new reply replaces the list instead of being
        // appended to it.
        assertEquals(1, list.getAdapter().getItemCount());
        type(root, R.id.edit_complaint, "9000000001");
        click(root.findViewById(R.id.button_complaintok));
        Stub.await(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));

        // a reply that comes after the screen turned is dropped
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        type(root, R.id.edit_complaint, "9000000001");
        click(root.findViewById(R.id.button_complaintok));
        Stub.navigation.recreate();
        tasks.runAll();
        // page() idles the looper, which delivers the held reply to the fragment of the recreated
        // screen; the test passes if nothing throws.
        page(Stub.navigation.get());
    }

    @Test
    public void salesReportTotalsTheRechargesBetweenTwoDays() {
        View root = openTile(13);
        click(root.findViewById(R.id.btn_search));
        rows(root, 2);
        // 100 + 200 gives the Rs 300, and 3.00 on VODAFONE at 3 percent plus 5.00 on AIRTEL gives
        // the 8.00.
        assertEquals("2 Recharges  Amount Rs 300.00  Commission Rs 8.00", text(root, R.id.text_total));
        type(root, R.id.et_from, "2026-12-01");
        type(root, R.id.et_to, "2026-12-05");
        click(root.findViewById(R.id.btn_search));
        rows(root, 0);
        Stub.await(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dateWiseCommissionSumsEachDay() {
        // Only a from-date is typed, so the range reaches past today and picks up a day held in
        // the server's data.
        View root = openTile(18);
        type(root, R.id.et_from, "2026-12-01");
        click(root.findViewById(R.id.btn_search));
        ListView list = rows(root, 2);
        assertEquals(TODAY + "  2 Recharges  Commission Rs 8.00", list.getAdapter().getItem(0));
        assertEquals("2026-12-11  1 Recharges  Commission Rs 8.97", list.getAdapter().getItem(1));
        // 8.00 for today plus 8.97 for the day in the data file.
        assertEquals("Total Commission Rs 16.97", text(root, R.id.text_total));
    }

    @Test
    public void commissionListsTheSlabOfEachService() {
        ListView list = rows(openTile(19), 18);
        // Row 0's 3.0 percent is the rate behind the 3.00 earned on the Rs 100 VODAFONE recharge.
        assertEquals("VODAFONE (Mobile)\nCommission 3.0 Percent  Surcharge Rs 0.00", list.getAdapter().getItem(0));
    }

    private Fragment tab(Class<?> type, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // Idles so that the pager's switch has settled before the page's child fragments are
        // searched.
        page(activity);
        for (Fragment f : page(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Fails with the class name when the expected tab fragment is not found.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void statementTabsShowWhatTheUserDid() {
        openTile(17);
        assertEquals("PAYMENT", activity.getTabs1().getTabAt(5).getText().toString());
        ListView day = rows(tab(DailyFragment.class, 0).getView(), 1);
        // 5000 - 300 in recharges + 8 commission - 300 payment = 4408.
        assertEquals(TODAY + "\nOpening Rs 5000.0\nRecharges Rs 300.0\nCommission Rs 8.0\nPurchase Rs 0.0\nPayment Rs 300.0\nClosing Rs 4408.0",
                day.getAdapter().getItem(0));
        ListView statement = rows(tab(StatementsFragment.class, 1).getView(), 9);
        // The statement's first row is the Rs 5.00 commission on the AIRTEL recharge made in
        // setUp.
        assertTrue(statement.getAdapter().getItem(0).toString().startsWith("Cr Commission  Rs 5.00  AIRTEL 9812000002"));
        rows(tab(REchargesFragment.class, 2).getView(), 4);
        recharges(tab(RefundListFragment.class, 3).getView(), 1);
        // The distributor has bought no top-ups, so this tab stays empty.
        rows(tab(MyTopUpFragment.class, 4).getView(), 0);
        ListView payments = rows(tab(MydownLinePaymentFragment.class, 5).getView(), 1);
        assertTrue(payments.getAdapter().getItem(0).toString().startsWith("1. Rs 300 to Neha Retail (9876500003)"));

        // Logs in as the payee, whose Home uses grid_home; its tile 16 opens the same statement
        // tabs, where the payment shows as a purchase.
        activity = Stub.home("9876500003", "2468");
        tap((GridView) activity.findViewById(R.id.grid_home), 16);
        ListView purchases = rows(tab(MyTopUpFragment.class, 4).getView(), 1);
        assertTrue(purchases.getAdapter().getItem(0).toString().startsWith("1. Rs 300 from Amit Shah"));
    }
}
