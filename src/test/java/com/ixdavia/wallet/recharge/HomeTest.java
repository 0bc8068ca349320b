/*
 * Checks the Home page and what hangs off it: the grid, balance, greeting and news for each kind
 * of account, the update prompt, and the back button. It also checks that requests made across
 * many pages go over HTTPS and off the main thread. Accounts are opened through Stub.home with a
 * mobile number and PIN, and the page shown is found from the fragment in R.id.container. The last
 * test records requests in a Stub.Watch inside a try block, waits for each expected request to
 * appear, and only then inspects every recorded entry.
 */
package com.ixdavia.wallet.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.fragments.DthFragment;
import com.ixdavia.wallet.recharge.fragments.HomeFragment;
import com.ixdavia.wallet.recharge.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Stub.reset();
    }

    /**
     * Reads the text of a TextView by id under root; a missing id or a view of another type throws
     * instead of giving an empty string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment that currently fills R.id.container, which is how these tests tell
     * which page is shown; it is null while no fragment is there.
     */
    private static Fragment page(BaseNavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Each account row is paired by index i with a grid id and tile count: grid_home with 25,
     * grid_home1 with 12, grid_home2 with 26. The two arrays must keep the same length and order.
     * The news text is waited for since it appears after Home opens, while the balance and the
     * upper-cased greeting are read at once.
     */
    @Test
    public void homeShowsTheGridOfEachUserTypeWithBalanceAndNews() {
        String[][] users = {{"9876543210", "1234", "1500.00", "HELLO, RAVI KUMAR"}, {"9876500001", "4321", "800.00", "HELLO, SITA DEVI"},
                {"9876500002", "5678", "5000.00", "HELLO, AMIT SHAH"}};
        int[][] grids = {{R.id.grid_home, 25}, {R.id.grid_home1, 12}, {R.id.grid_home2, 26}};
        for (int i = 0; i < users.length; i++) {
            BaseNavigationActivity activity = Stub.home(users[i][0], users[i][1]);
            assertTrue(page(activity) instanceof HomeFragment);
            assertEquals("Home", activity.getTextViewToolBarTitle().getText().toString());
            Stub.await(() -> text(activity.getWindow().getDecorView(), R.id.news).startsWith("Recharge and bill payment live"));
            assertEquals(users[i][2], text(activity.getWindow().getDecorView(), R.id.tv_rs));
            assertEquals(users[i][3], text(activity.getWindow().getDecorView(), R.id.username).toUpperCase());
            GridView grid = activity.findViewById(grids[i][0]);
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertEquals(grids[i][1], grid.getAdapter().getCount());
        }
        // Each tile of the full grid shows the icon of its own job.
        GridView grid = Stub.home("9876500002", "5678").findViewById(R.id.grid_home2);
        String[] names = {"DateWise Commission", "Commission", "Check Operator", "DTH Booking"};
        int[] icons = {R.drawable.calenderdate, R.drawable.commission, R.drawable.checkoperator, R.drawable.dthbook};
        for (int i = 0; i < names.length; i++) {
            // Positions 18 to 21 of the full grid are built with a null convertView, so each cell
            // is fresh; its icon is matched by the resource id the drawable was created from.
            View cell = grid.getAdapter().getView(18 + i, null, grid);
            assertEquals(names[i], text(cell, R.id.text_grid));
            assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.image_grid)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void homeAsksToUpdateWhenTheStoreShowsAnotherVersion() {
        Stub.home("9876543210", "1234");
        // The update dialog appears some time after Home opens, so the test waits until a dialog
        // both exists and is showing before reading its title and version text.
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update New Version", text(dialog.getWindow().getDecorView(), R.id.textViewtitle1));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.textViewmsg1).contains("newer version (1.4)"));
    }

    @Test
    public void backOnHomeAsksToExitAndBackElsewhereReturnsHome() {
        BaseNavigationActivity activity = Stub.home("9876543210", "1234");
        GridView grid = activity.findViewById(R.id.grid_home);
        // Tile 1 of grid_home opens the DTH page; idling the main looper lets the fragment change
        // finish before the container is checked.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof DthFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof HomeFragment);

        // On Home, back shows the exit dialog at once instead of leaving. Cancel closes it and
        // keeps the activity running, and only BTN_OK1 on a second dialog finishes the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Exit?", text(dialog.getWindow().getDecorView(), R.id.textViewmsg1));
        dialog.findViewById(R.id.BTN_CANCEL1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.BTN_OK1).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens tile i of the full grid from Home and types the texts into the given fields. */
    private static void open(BaseNavigationActivity activity, int tile, int[] fields, String... texts) {
        // Going back and calling Stub.page returns to Home so grid_home2 can be tapped; fields and
        // texts are paired by index, so texts needs at least as many entries as fields.
        activity.onBackPressed();
        Stub.page(activity);
        Stub.tap((GridView) activity.findViewById(R.id.grid_home2), tile);
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(texts[i]);
        }
    }

    @Test
    public void requestsWithThePinGoOverHttpsAndOffTheMainThreadWhateverTheStoredScheme() {
        // httpselect is stored as false and a token is given to the messaging service before Home
        // opens, so the login also sends the token registration listed below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("httpselect", false).commit();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-amit");
        // The Watch is closed at the end of the try block whether the assertions pass or fail.
        try (Stub.Watch watch = new Stub.Watch()) {
            BaseNavigationActivity activity = Stub.home("9876500002", "5678");
            Stub.tap((GridView) activity.findViewById(R.id.grid_home2), 0);
            Stub.tap((GridView) activity.findViewById(R.id.gridView1dth), 0);
            ((EditText) activity.findViewById(R.id.login_mobile)).setText("9812000002");
            ((EditText) activity.findViewById(R.id.amount)).setText("100");
            Stub.click(activity.findViewById(R.id.rechargebutton));
            Stub.click(((AlertDialog) Stub.awaitDialog(android.R.id.message, "Rr VODAFONE")).getButton(DialogInterface.BUTTON_POSITIVE));
            Stub.awaitDialog(R.id.alertTitle, "Info");
            // Tiles 1 and 8 are only opened, which is enough for their pages to send their
            // requests. Tile 14 sends a complaint for 9812000002, and tile 15 creates a user and
            // confirms it through two dialogs.
            open(activity, 1, new int[0]);
            open(activity, 8, new int[0]);
            open(activity, 14, new int[]{R.id.edit_complaint}, "9812000002");
            Stub.click(activity.findViewById(R.id.button_complaintok));
            open(activity, 15, new int[]{R.id.et_uname, R.id.customer}, "Ajay Store", "9123456780");
            Stub.click(activity.findViewById(R.id.btn_createuser));
            Stub.click(Stub.awaitDialog(R.id.textViewtitle1, "Confirm Details").findViewById(R.id.BTN_OK1));
            Stub.awaitDialog(R.id.textViewmsg1, "Registration Successful");

            // login, its token, Home, prepaid, the recharge, DTH, insurance, search, account setup
            String[] made = {"recharge-api.example/ReCharge/AndroidApi.asmx/Authentication", "recharge-api.example/ReCharge/AndroidApi.asmx/FCMRegistration",
                    "rechargehub.example/ReCharge/AndroidApi.asmx/Balance", "rechargehub.example/ReCharge/APIs.aspx?Mob=9876500002&message=news",
                    "portal.example/ReCharge/AndroidApi.asmx/Balance", "recharge.example/ReCharge/APIs.aspx?Mob=9876500002&message=Rr",
                    "wallet-host.example/ReCharge/AndroidApi.asmx/Balance", "recharge.example/ReCharge/AndroidApi.asmx/Balance",
                    "recharge-api.example/ReCharge/AndroidApi.asmx/Inquiry", "recharge-api.example/ReCharge/APIs.aspx?Mob=9876500002&message=RegAc"};
            for (String url : made) {
                // Each expected request is matched after "://", so the wait succeeds over any
                // scheme. The recorded list is copied with toArray before streaming, since
                // requests may still be added while it is read.
                Stub.await(() -> Arrays.stream(watch.urls.toArray(new String[0])).anyMatch(u -> u.contains("://" + url)));
            }
            // Every recorded entry is checked: one starting with "main " fails, and so does any
            // plain http URL under /ReCharge/, even though httpselect was stored as false. The URL
            // is the assertion message, so a failure names the request.
            for (String url : watch.urls.toArray(new String[0])) {
                assertFalse(url, url.startsWith("main "));
                assertFalse(url, url.startsWith("http://") && url.contains("/ReCharge/"));
            }
        }
    }
}
