package com.ixdavia.wallet.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.fragments.DthFragment;
import com.ixdavia.wallet.recharge.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Stub.reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Fragment page(BaseNavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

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
            View cell = grid.getAdapter().getView(18 + i, null, grid);
            assertEquals(names[i], text(cell, R.id.text_grid));
            assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.image_grid)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void homeAsksToUpdateWhenTheStoreShowsAnotherVersion() {
        Stub.home("9876543210", "1234");
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update New Version", text(dialog.getWindow().getDecorView(), R.id.textViewtitle1));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.textViewmsg1).contains("newer version (1.4)"));
    }

    @Test
    public void backOnHomeAsksToExitAndBackElsewhereReturnsHome() {
        BaseNavigationActivity activity = Stub.home("9876543210", "1234");
        GridView grid = activity.findViewById(R.id.grid_home);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof DthFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof HomeFragment);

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
}
