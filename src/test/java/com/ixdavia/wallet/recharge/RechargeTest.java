/*
 * Drives the recharge pages end to end in Robolectric against the stub server, tapping Home and
 * operator tiles and typing into fields the way a user would. Each flow fills a page, confirms
 * through the dialog BaseFragment.confirmAndSend shows, reads the service's reply from the Info
 * dialog, and then checks the balance the next page reloads. Because replies arrive from
 * background tasks, every check on them waits through Stub.await or awaitDialog, which run the
 * main looper until the condition holds. The last test pauses those tasks so that a reply can
 * reach a page whose activity was recreated.
 */
package com.ixdavia.wallet.recharge;

import static com.ixdavia.wallet.recharge.Stub.awaitDialog;
import static com.ixdavia.wallet.recharge.Stub.click;
import static com.ixdavia.wallet.recharge.Stub.page;
import static com.ixdavia.wallet.recharge.Stub.tap;
import static com.ixdavia.wallet.recharge.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.fragments.DthFragment;
import com.ixdavia.wallet.recharge.fragments.DthFragmentproceed;
import com.ixdavia.wallet.recharge.fragments.DthSchemeFragment;
import com.ixdavia.wallet.recharge.fragments.InsuranceFragment;
import com.ixdavia.wallet.recharge.fragments.InsuranceFragmentproceed;
import com.ixdavia.wallet.recharge.fragments.MobileFragment;
import com.ixdavia.wallet.recharge.fragments.MobileFragmentproceed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() {
        // Restores the server's data before each test, so every test starts from the same balances
        // whatever earlier tests spent.
        Stub.reset();
    }

    /** Logs in, taps a Home tile, then a tile of the operator grid it opens. */
    private static BaseNavigationActivity open(String mobile, String pin, int homeTile, int operator) {
        // Logs in and returns the activity of the page the login opens, with its balance bar
        // filled.
        BaseNavigationActivity activity = Stub.home(mobile, pin);
        tap((GridView) activity.findViewById(R.id.grid_home), homeTile);
        // A negative operator skips the second grid, for Home tiles such as 20 whose page has no
        // operator grid.
        if (operator >= 0) {
            tap((GridView) activity.findViewById(R.id.gridView1dth), operator);
        }
        return activity;
    }

    private static void type(BaseNavigationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Confirms the payment and answers the service's reply with OK; returns the reply. */
    private static String confirm(String message) {
        // Matches on a prefix because confirmAndSend appends " ****" to the message, so callers
        // may pass it with or without that suffix.
        AlertDialog dialog = (AlertDialog) awaitDialog(android.R.id.message, message);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The Info dialog only appears once the background reply has been handled, so this waits
        // for it rather than reading it at once.
        AlertDialog info = (AlertDialog) awaitDialog(R.id.alertTitle, "Info");
        String reply = text(info.getWindow().getDecorView(), android.R.id.message);
        // OK in Info replaces the page with the next fragment given to confirmAndSend, which the
        // tests then check with page().
        click(info.getButton(DialogInterface.BUTTON_POSITIVE));
        return reply;
    }

    @Test
    public void prepaidRechargeDebitsTheBalanceAndOffersFillTheAmount() {
        // Home tile 0 with operator tile 0 opens the prepaid page for VODAFONE.
        BaseNavigationActivity activity = open("9876543210", "1234", 0, 0);
        assertTrue(page(activity) instanceof MobileFragmentproceed);
        assertEquals("VODAFONE", text(activity.getWindow().getDecorView(), R.id.textoperator));
        type(activity, R.id.login_mobile, "9812345678");
        click(activity.findViewById(R.id.rechbtprepaidroffer));
        // The offer list's header joins the typed number and the operator name.
        Dialog offers = awaitDialog(R.id.txtHeaderoff, "9812345678 - Vodafone");
        ListView list = offers.findViewById(R.id.ListViewoff);
        // Clicking the price in row 1 copies it into the amount field.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.textrs));
        assertEquals("399", text(activity.getWindow().getDecorView(), R.id.amount));

        click(activity.findViewById(R.id.rechargebutton));
        String reply = confirm("Rr VODAFONE 9812345678 399 ****");
        assertTrue(reply, reply.startsWith("Recharge Successful. VODAFONE 9812345678 Rs 399."));
        // The new page reloads the balance: 3% of 399 is 11.97, so 1500 - 399 + 11.97 = 1112.97.
        assertTrue(page(activity) instanceof MobileFragment);
        // 1500 - 399 + 3% commission
        Stub.await(() -> text(activity.getWindow().getDecorView(), R.id.tv_rs).equals("1112.97"));

        // Jio: a circle is picked and its plans fill the amount.
        tap((GridView) activity.findViewById(R.id.gridView1dth), 4);
        type(activity, R.id.login_mobile, "7012345678");
        click(activity.findViewById(R.id.rechbtprepaidroffer));
        // For this operator the offer button first asks for a circle in a dialog, not an offer
        // list.
        Dialog circle = awaitDialog(R.id.textoperator, "RELIANCEJIO");
        ((Spinner) circle.findViewById(R.id.spinplancircle)).setSelection(4);
        click(circle.findViewById(R.id.btn_frgtsubmit));
        Dialog plans = awaitDialog(R.id.textViewcategory, "FULLTT");
        ListView planList = plans.findViewById(R.id.lazyList1);
        // The chosen circle yields two FULLTT plans, and the price of the second one becomes the
        // amount.
        assertEquals(2, planList.getAdapter().getCount());
        click(planList.getAdapter().getView(1, null, planList).findViewById(R.id.textrs));
        assertEquals("299", text(activity.getWindow().getDecorView(), R.id.amount));
    }

    @Test
    public void rechargeMistakesGetThePagesOwnMessage() {
        // This user's balance is Rs 250.00, as the refusal below shows.
        BaseNavigationActivity activity = open("9876500003", "2468", 0, 0);
        type(activity, R.id.login_mobile, "98123");
        click(activity.findViewById(R.id.rechargebutton));
        // These input mistakes are reported by toast before any confirm dialog, beginning with a
        // five-digit number.
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_mobile, "9812345678");
        click(activity.findViewById(R.id.rechargebutton));
        assertEquals("Invalid Amount.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.amount, "300");
        click(activity.findViewById(R.id.rechargebutton));
        // The page accepts 300, but the service refuses it against the balance, and the refusal
        // arrives as the Info text.
        assertEquals("Insufficient Balance. Your balance is Rs 250.00", confirm("Rr VODAFONE 9812345678 300"));

        tap((GridView) activity.findViewById(R.id.gridView1dth), 5);
        type(activity, R.id.login_mobile, "9812345678");
        click(activity.findViewById(R.id.rechbtprepaidroffer));
        // Tile 5's offer request ends in a toast naming the operator instead of an offer list.
        assertEquals("Offer Not Available For MTNLMumbai", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dthPageLooksUpTheCustomerAndRecharges() {
        // Home tile 1 opens the DTH grid, and its operator tile 2 is TataSky.
        BaseNavigationActivity activity = open("9876543210", "1234", 1, 2);
        assertTrue(page(activity) instanceof DthFragmentproceed);
        assertEquals("TataSky", text(activity.getWindow().getDecorView(), R.id.textoperatordth));
        click(activity.findViewById(R.id.rechbtprepaidplandth));
        // The plan list is an AlertDialog titled with the operator, and picking row 1 sets the
        // amount to 449.
        AlertDialog plans = (AlertDialog) awaitDialog(R.id.alertTitle, "TataSky");
        tap(plans.getListView(), 1);
        assertEquals("449", text(activity.getWindow().getDecorView(), R.id.dth_amount));

        type(activity, R.id.customer, "1234567890");
        click(activity.findViewById(R.id.dthbtncustinfo));
        Dialog info = awaitDialog(R.id.textdthcustname, "Name : Ramesh Gupta");
        assertEquals("Plan : Hindi Basic", text(info.getWindow().getDecorView(), R.id.textdthplan));
        click(info.findViewById(R.id.textdthcustclose));
        // The R-offer's price of 499 overwrites the 449 set from the plan list.
        click(activity.findViewById(R.id.rechbtdthroffer));
        Dialog offers = awaitDialog(R.id.txtHeaderoff, "1234567890 - TataSky");
        ListView list = offers.findViewById(R.id.ListViewoff);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.textrs));
        assertEquals("499", text(activity.getWindow().getDecorView(), R.id.dth_amount));
        click(activity.findViewById(R.id.rechbtdthheavy));
        awaitDialog(android.R.id.message, "Ramesh Gupta\nHeavy refresh sent to 1234567890");

        click(activity.findViewById(R.id.button_dth));
        assertTrue(confirm("Rr TataSky 1234567890 499").startsWith("Recharge Successful. TataSky 1234567890 Rs 499."));
        assertTrue(page(activity) instanceof DthFragment);
        // 1500 - 499 + 14.97 (3% of 499) = 1015.97.
        Stub.await(() -> text(activity.getWindow().getDecorView(), R.id.tv_rs).equals("1015.97"));

        tap((GridView) activity.findViewById(R.id.gridView1dth), 2);
        type(activity, R.id.customer, "5550001111");
        click(activity.findViewById(R.id.dthbtncustinfo));
        // The lookup fails only after its background reply returns, so the toast is awaited.
        Stub.await(() -> "Customer Info Not Available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void insurancePremiumIsPaidLikeADthRecharge() {
        // Home tile 8 opens the insurance grid, and operator tile 1 is ICICIPruLife.
        BaseNavigationActivity activity = open("9876543210", "1234", 8, 1);
        assertTrue(page(activity) instanceof InsuranceFragmentproceed);
        type(activity, R.id.customer, "POL778899");
        type(activity, R.id.dth_amount, "1000");
        click(activity.findViewById(R.id.button_dth));
        assertTrue(confirm("Rr ICICIPruLife POL778899 1000").startsWith("Recharge Successful. ICICIPruLife POL778899 Rs 1000."));
        assertTrue(page(activity) instanceof InsuranceFragment);
        // From the same 1500 start, 1500 - 1000 leaves 500, so 510.00 means Rs 10 came back on the
        // premium.
        Stub.await(() -> text(activity.getWindow().getDecorView(), R.id.tv_rs).equals("510.00"));
    }

    @Test
    public void dthSchemeIsBookedForACustomer() {
        // Tile 20 opens the scheme page directly, with an operator spinner instead of a grid.
        BaseNavigationActivity activity = open("9876543210", "1234", 20, -1);
        assertTrue(page(activity) instanceof DthSchemeFragment);
        ((Spinner) activity.findViewById(R.id.spinoperator)).setSelection(2);
        click(activity.findViewById(R.id.btn_schemes));
        ListView schemes = activity.findViewById(R.id.list_schemes);
        Stub.await(() -> schemes.getAdapter().getCount() == 2);
        tap(schemes, 1);
        click(activity.findViewById(R.id.btn_book));
        // The customer name is checked by the page before any dialog.
        assertEquals("Invalid Customer Name.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_uname, "Mohan Lal");
        type(activity, R.id.customer, "9811112222");
        click(activity.findViewById(R.id.btn_book));
        // The confirm message shows the spaces of the scheme and name as underscores, while the
        // reply shows them as spaces.
        String reply = confirm("DTHBOOK SD_Starter_Pack 9811112222 Mohan_Lal");
        assertTrue(reply, reply.startsWith("Booking Successful for Mohan Lal. SD Starter Pack. Txn Id"));
        assertTrue(reply, reply.endsWith("Balance Rs 45.97"));
    }

    @Test
    public void aReplyThatComesAfterTheScreenTurnedIsDropped() {
        // Holds every submitted background task until runAll, so the test chooses when a request's
        // result is handed back.
        PausedExecutorService tasks = new PausedExecutorService();
        BaseNavigationActivity activity = open("9876543210", "1234", 0, 0);
        // Installed only after open(), so the login and first balance requests ran normally.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        type(activity, R.id.login_mobile, "9812345678");
        type(activity, R.id.amount, "100");
        click(activity.findViewById(R.id.rechargebutton));
        click(((AlertDialog) awaitDialog(android.R.id.message, "Rr VODAFONE 9812345678 100")).getButton(DialogInterface.BUTTON_POSITIVE));
        Stub.navigation.recreate();
        // Runs the queued payment; page() then idles the looper, delivering the reply to the old
        // fragment, whose missing activity makes BaseFragment.request drop it; the test passes if
        // nothing throws.
        tasks.runAll();
        page(Stub.navigation.get());

        // the insurance page's balance fails once the screen has turned
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The pause is lifted so that home()'s login requests complete on their own, then restored
        // before the insurance tile is tapped.
        activity = Stub.home("9876543210", "1234");
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        tap((GridView) activity.findViewById(R.id.grid_home), 8);
        // Calls the server's down method before the queued request runs, so the request is
        // answered only after the server has been told down.
        Stub.call("down", true);
        Stub.navigation.recreate();
        tasks.runAll();
        page(Stub.navigation.get());
        assertEquals("Network Error,Please try again", ShadowToast.getTextOfLatestToast());
    }
}
