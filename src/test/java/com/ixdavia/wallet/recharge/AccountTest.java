/*
 * Robolectric tests that drive the account pages through their views: sign up, forgot PIN, account
 * setup, retailer list, payment transfer, change PIN, money-transfer sender validation,
 * information and bank list. Each test opens a page from the login activity, or logs in through
 * Stub.home and taps a home-grid tile. It then types into fields, clicks, and checks toasts,
 * dialog text, list rows or stored preferences. The expected text comes from fixed accounts, such
 * as 9876543210 with PIN 1234 and a 1500.00 balance.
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

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixdavia.wallet.recharge.activity.BaseActivity;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.fragments.CreatuserFragmentLogin;
import com.ixdavia.wallet.recharge.fragments.ForgetFragment;
import com.ixdavia.wallet.recharge.fragments.LoginFragment;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Every test starts from Stub.reset, since tests such as the payment transfer and the PIN
        // change alter account state.
        Stub.reset();
    }

    /**
     * Logs in as the given account, then taps a tile by position in that account's home grid; for
     * example, grid_home1 tile 5 opens account setup.
     */
    private static BaseNavigationActivity open(String mobile, String pin, int grid, int homeTile) {
        BaseNavigationActivity activity = Stub.home(mobile, pin);
        tap((GridView) activity.findViewById(grid), homeTile);
        return activity;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Text of the dialog titled "Info", read from the platform message view in its window.
     */
    private static String info() {
        return text(awaitDialog(R.id.alertTitle, "Info").getWindow().getDecorView(), android.R.id.message);
    }

    /** Confirms a request and returns the service's reply. */
    private static String confirm(String message) {
        // Waits for the dialog showing the request message, presses its positive button, and
        // returns the reply shown in the Info dialog that follows.
        AlertDialog dialog = (AlertDialog) awaitDialog(android.R.id.message, message);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return info();
    }

    @Test
    public void signUpCreatesAnAccountThatLogsInWithTheGivenPin() {
        Stub.allowPermissions();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        click(activity.findViewById(R.id.login_signup));
        assertTrue(page(activity) instanceof CreatuserFragmentLogin);
        View root = activity.getWindow().getDecorView();
        // A one-letter name is refused before the mobile is checked.
        type(root, R.id.et_uname, "K");
        click(root.findViewById(R.id.btn_createuser));
        assertEquals("Invalid Username", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_uname, "Kiran Bedi");
        // Eight digits fail the mobile check; ten digits pass.
        type(root, R.id.customer, "98989898");
        click(root.findViewById(R.id.btn_createuser));
        assertEquals("Invalid Mobileno", ShadowToast.getTextOfLatestToast());
        type(root, R.id.customer, "9898989898");
        click(root.findViewById(R.id.btn_createuser));
        // Pressing OK on the "Sign up" confirmation is what sends the request.
        click(awaitDialog(R.id.textViewtitle1, "Sign up").findViewById(R.id.BTN_OK1));
        Dialog info = awaitDialog(R.id.textViewmsg1, "Registration Successful");
        String reply = text(info.getWindow().getDecorView(), R.id.textViewmsg1);
        // The reply ends with the new four-digit PIN, which is cut off here and used for the login
        // below.
        String pin = reply.substring(reply.length() - 4);
        click(info.findViewById(R.id.BTN_OK1));
        assertTrue(page(activity) instanceof LoginFragment);

        Stub.login(activity, "9898989898", pin);
        // A successful login shows up as the next started activity, after which un_name holds the
        // name typed at sign up.
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("Kiran Bedi", PreferenceManager.getDefaultSharedPreferences(activity).getString("un_name", ""));
    }

    @Test
    public void signUpSaysWhenTheServiceCannotBeReached() {
        Stub.allowPermissions();
        BaseActivity login = Robolectric.buildActivity(BaseActivity.class).setup().get();
        click(login.findViewById(R.id.login_signup));
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_uname, "Kiran Bedi");
        type(root, R.id.customer, "9898989898");
        click(root.findViewById(R.id.btn_createuser));
        // Set after the form is submitted but before OK on the confirmation, so the request sent
        // by OK meets the unreachable service and the network-error dialog follows.
        Stub.call("down", true);
        click(awaitDialog(R.id.textViewtitle1, "Sign up").findViewById(R.id.BTN_OK1));
        awaitDialog(R.id.textViewmsg1, "Sorry!! Network Error Please Try Again.");
    }

    @Test
    public void forgotPinAnswersFromTheRegisteredUsers() {
        Stub.allowPermissions();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        click(activity.findViewById(R.id.login_forget));
        assertTrue(page(activity) instanceof ForgetFragment);
        View root = activity.getWindow().getDecorView();
        // Five digits give the toast; a registered number gets the masked SMS notice; an unknown
        // number gets the not-registered dialog.
        type(root, R.id.customer, "98765");
        click(root.findViewById(R.id.btn_frgtsubmit));
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());
        type(root, R.id.customer, "9876543210");
        click(root.findViewById(R.id.btn_frgtsubmit));
        assertEquals("Your PIN has been sent by SMS to your registered mobile number ******3210", info());
        type(root, R.id.customer, "9000011111");
        click(root.findViewById(R.id.btn_frgtsubmit));
        awaitDialog(android.R.id.message, "Mobile Number Not Registered");
    }

    @Test
    public void accountSetupCreatesADownlineUserThatTheRetailerListShows() {
        // Account 9876500001 sees grid_home1, where tile 5 opens account setup and tile 1 opens
        // the retailer list.
        BaseNavigationActivity activity = open("9876500001", "4321", R.id.grid_home1, 5);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_uname, "Ajay Store");
        type(root, R.id.customer, "9123456780");
        click(root.findViewById(R.id.btn_createuser));
        click(awaitDialog(R.id.textViewtitle1, "Confirm Details").findViewById(R.id.BTN_OK1));
        awaitDialog(R.id.textViewmsg1, "Registration Successful");

        // Back leaves the setup page so the home grid can be tapped again.
        activity.onBackPressed();
        page(activity);
        tap((GridView) activity.findViewById(R.id.grid_home1), 1);
        ListView list = activity.findViewById(R.id.list);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The new user appears with a zero balance and this account as parent, in
        // TransferFragment's row format.
        assertEquals("Ajay Store (user)\n9123456780  Rs 0.00  under 9876500001", list.getAdapter().getItem(0));
    }

    @Test
    public void retailerListShowsTheDownlineOrNothing() {
        // 9876500002 has one downline member; 9876543210, on a different grid, has none, so its
        // empty Data produces only the toast.
        BaseNavigationActivity activity = open("9876500002", "5678", R.id.grid_home2, 11);
        ListView list = activity.findViewById(R.id.list);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Neha Retail (user)\n9876500003  Rs 250.00  under 9876500002", list.getAdapter().getItem(0));

        open("9876543210", "1234", R.id.grid_home, 11);
        Stub.await(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paymentTransferMovesBalanceToTheDownline() {
        BaseNavigationActivity activity = open("9876500002", "5678", R.id.grid_home2, 12);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.customer, "9876500003");
        type(root, R.id.bill_amount, "9000");
        click(root.findViewById(R.id.btn_pay));
        // The page accepts the 9000 amount, so the confirmation appears, and only the reply
        // refuses it against the 5000.00 balance.
        assertEquals("Insufficient Balance. Your balance is Rs 5000.00", confirm("PT 9876500003 9000 ****"));
        // Each Info dialog is dismissed, and the view is fetched again through page(activity),
        // before the next entry.
        click(((AlertDialog) awaitDialog(R.id.alertTitle, "Info")).getButton(DialogInterface.BUTTON_POSITIVE));
        root = page(activity).getView();
        type(root, R.id.customer, "9876543210");
        type(root, R.id.bill_amount, "100");
        click(root.findViewById(R.id.btn_pay));
        assertEquals("Mobile Number 9876543210 is not in your downline", confirm("PT 9876543210 100"));
        click(((AlertDialog) awaitDialog(R.id.alertTitle, "Info")).getButton(DialogInterface.BUTTON_POSITIVE));
        root = page(activity).getView();
        type(root, R.id.customer, "9876500003");
        type(root, R.id.bill_amount, "400");
        click(root.findViewById(R.id.btn_pay));
        // 5000 - 400 leaves 4600.00 here; the downline's balance bar, starting from 250.00, shows
        // 650.00 after its own login.
        assertEquals("Payment Transfer Successful. Rs 400 to Neha Retail (9876500003). Balance Rs 4600.00", confirm("PT 9876500003 400"));

        BaseNavigationActivity downline = Stub.home("9876500003", "2468");
        Stub.await(() -> text(downline.getWindow().getDecorView(), R.id.tv_rs).equals("650.00"));
    }

    @Test
    public void changePinChangesTheStoredPinOnlyWithTheRightOldPin() {
        BaseNavigationActivity activity = open("9876543210", "1234", R.id.grid_home, 15);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_oldpin, "1111");
        type(root, R.id.et_newpin, "8642");
        type(root, R.id.et_confirmpin, "8641");
        click(root.findViewById(R.id.btn_changepin));
        // Mismatched new and confirm PINs are caught on the page, before any request is sent.
        assertEquals("New PIN and Confirm PIN do not match.", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_confirmpin, "8642");
        click(root.findViewById(R.id.btn_changepin));
        // A wrong old PIN reaches the service and fails, and the stored upinpref stays 1234.
        assertEquals("Invalid Mobile Number or PIN", confirm("CPIN 8642 ****"));
        assertEquals("1234", PreferenceManager.getDefaultSharedPreferences(activity).getString("upinpref", ""));
        click(((AlertDialog) awaitDialog(R.id.alertTitle, "Info")).getButton(DialogInterface.BUTTON_POSITIVE));

        // Tile 15 is tapped again to reopen the change-PIN page for the second attempt.
        tap((GridView) activity.findViewById(R.id.grid_home), 15);
        root = page(activity).getView();
        type(root, R.id.et_oldpin, "1234");
        type(root, R.id.et_newpin, "8642");
        type(root, R.id.et_confirmpin, "8642");
        click(root.findViewById(R.id.btn_changepin));
        assertEquals("PIN Changed Successfully", confirm("CPIN 8642 ****"));
        // Success rewrites upinpref, and a fresh login with 8642 shows the unchanged 1500.00
        // balance.
        assertEquals("8642", PreferenceManager.getDefaultSharedPreferences(activity).getString("upinpref", ""));
        Stub.await(() -> text(Stub.home("9876543210", "8642").getWindow().getDecorView(), R.id.tv_rs).equals("1500.00"));
    }

    @Test
    public void moneyTransferValidatesTheSenderAndKeepsTheRemitter() {
        BaseNavigationActivity activity = open("9876543210", "1234", R.id.grid_home, 9);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.customer, "9811122233");
        click(root.findViewById(R.id.btn_frgtsubmit));
        // Validating a registered sender stores its remitter id and the validated mobile in the
        // default preferences.
        assertEquals("Customer Validated\nName : Prakash Jain\nRemitter Id : REM1001\nConsumed Limit : 12000.00\nRemaining Limit : 13000.00", info());
        assertEquals("REM1001", PreferenceManager.getDefaultSharedPreferences(activity).getString(AppUtils.remitterId_PREF, ""));
        assertEquals("9811122233", PreferenceManager.getDefaultSharedPreferences(activity).getString(AppUtils.VALIDATE_MOB_PREF, ""));
        type(root, R.id.customer, "9800000000");
        click(root.findViewById(R.id.btn_frgtsubmit));
        // An unregistered sender gets the Customer Not Registered dialog.
        awaitDialog(android.R.id.message, "Customer Not Registered");
    }

    @Test
    public void informationShowsWhatLoginStored() {
        BaseNavigationActivity activity = open("9876543210", "1234", R.id.grid_home, 23);
        // The page prints name, mobile, type and balance as stored at login, one per line.
        assertEquals("Name : Ravi Kumar\nMobile : 9876543210\nType : user\nBalance : 1500.00",
                text(activity.getWindow().getDecorView(), R.id.text_information));
    }

    @Test
    public void bankListFillsTheBanksOfTheApp() {
        BaseNavigationActivity activity = open("9876543210", "1234", R.id.grid_home, 24);
        ListView list = activity.findViewById(R.id.list);
        // Four banks fill both the list, shown as "name (code)", and AppUtils.allbanklist, where
        // index 3 has the short code PUNB.
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("State Bank of India (SBIN)", list.getAdapter().getItem(0));
        assertEquals("PUNB", AppUtils.allbanklist.get(3).getShortCode());
    }
}
