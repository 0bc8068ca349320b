/*
 * Drives the bill payment, customer info and operator lookup pages through their views under
 * Robolectric, and checks the dialogs, toasts and balances they produce. Each test starts after
 * Stub.reset and reaches a page by tapping a Home grid tile of the account opened by Stub.home. It
 * then fills the page's fields and presses its button. Replies that come later are waited for with
 * awaitDialog or Stub.await rather than asserted at once. The payment test keeps one activity and
 * one running balance for all its rows, so those rows must stay in order.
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
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test begins from whatever Stub.reset sets up rather than
        // from what the previous test left behind.
        Stub.reset();
    }

    /**
     * Opens the page behind the given grid_home tile for the account with mobile number 9876543210
     * and PIN 1234; the tests below use tiles 3, 19 and 21.
     */
    private static BaseNavigationActivity open(int homeTile) {
        BaseNavigationActivity activity = Stub.home("9876543210", "1234");
        tap((GridView) activity.findViewById(R.id.grid_home), homeTile);
        return activity;
    }

    /**
     * Replaces the text of the EditText with this id under root; passing an empty string clears
     * the field, which is how rows without an STD code leave it blank.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Each row is paid on the page of its tile and then confirmed twice: first by a dialog whose
     * message is the row's request text followed by " ****", then by an Info dialog that must
     * start with "Recharge Successful.". Because all rows share one balance, each expected value
     * carries the last one forward: for example, 457.24 less the 100 paid in the HCGL row gives
     * 357.24.
     */
    @Test
    public void eachBillPagePaysTheChosenOperatorAndShowsTheNewBalance() {
        // Home tile, operator, STD code, number, amount, the request, the balance after it
        String[][] bills = {{"2", "0", "", "9812345678", "499", "Rr AirtelPostpaid 9812345678 499", "1005.99"},
                {"3", "0", "011", "23456789", "300", "Rr BSNLLandline 011-23456789 300", "705.99"},
                {"4", "0", "", "1234567", "250", "Rr PGVCL 1234567 250", "457.24"},
                {"5", "5", "", "500600700", "100", "Rr HCGL 500600700 100", "357.24"},
                {"6", "1", "", "WTR-4411", "90", "Rr MumbaiWater WTR-4411 90", "267.24"},
                {"7", "2", "", "ACT778", "200", "Rr ACTFibernet ACT778 200", "67.24"}};
        BaseNavigationActivity activity = Stub.home("9876543210", "1234");
        for (String[] bill : bills) {
            tap((GridView) activity.findViewById(R.id.grid_home), Integer.parseInt(bill[0]));
            View root = page(activity).getView();
            ((Spinner) root.findViewById(R.id.spinoperator)).setSelection(Integer.parseInt(bill[1]));
            // Every bill page needs an et_std field, or this cast and setText throws; only the
            // landline row fills it, and its request joins the code to the number as 011-23456789.
            type(root, R.id.et_std, bill[2]);
            type(root, R.id.rechedtmobile, bill[3]);
            type(root, R.id.bill_amount, bill[4]);
            click(root.findViewById(R.id.btn_pay));
            AlertDialog confirm = (AlertDialog) awaitDialog(android.R.id.message, bill[5] + " ****");
            click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
            AlertDialog info = (AlertDialog) awaitDialog(R.id.alertTitle, "Info");
            assertTrue(text(info.getWindow().getDecorView(), android.R.id.message).startsWith("Recharge Successful."));
            click(info.getButton(DialogInterface.BUTTON_POSITIVE));
            // The balance on tv_rs is waited for because it only changes after the Info dialog is
            // closed; it is read from the page currently shown, not from root.
            Stub.await(() -> text(page(activity).getView(), R.id.tv_rs).equals(bill[6]));
            // Going back returns to Home, where the next row taps grid_home again.
            activity.onBackPressed();
            page(activity);
        }
    }

    @Test
    public void billMistakesGetThePagesOwnMessage() {
        // Tile 3 is the landline page. Each press of btn_pay names only the first bad field, so
        // fixing the fields one at a time shows the checks run in the order STD code, consumer
        // number, amount. The toasts are asserted with no wait, so these checks happen before any
        // request is sent.
        BaseNavigationActivity activity = open(3);
        click(activity.findViewById(R.id.btn_pay));
        assertEquals("Invalid STD Code.", ShadowToast.getTextOfLatestToast());
        type(activity.getWindow().getDecorView(), R.id.et_std, "022");
        click(activity.findViewById(R.id.btn_pay));
        assertEquals("Invalid Consumer No.", ShadowToast.getTextOfLatestToast());
        type(activity.getWindow().getDecorView(), R.id.rechedtmobile, "24456789");
        click(activity.findViewById(R.id.btn_pay));
        assertEquals("Invalid Amount.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void utilityInfoShowsTheBillOfEveryBoardAndCompany() {
        // Tile 21 looks up a bill by consumer number; an empty number is refused with a toast
        // before any lookup is made.
        BaseNavigationActivity activity = open(21);
        View root = activity.getWindow().getDecorView();
        click(root.findViewById(R.id.btncustinfo));
        assertEquals("Invalid Consumer No.", ShadowToast.getTextOfLatestToast());
        type(root, R.id.rechedtmobile, "1234567");
        click(root.findViewById(R.id.btncustinfo));
        Dialog bill = awaitDialog(R.id.textdthcustname, "Name : Suresh Patel");
        assertEquals("Bill Amount : 1250.00", text(bill.getWindow().getDecorView(), R.id.textdthmonthrech));
        ((Spinner) root.findViewById(R.id.spinoperator)).setSelection(5);
        type(root, R.id.rechedtmobile, "880011223");
        click(root.findViewById(R.id.btncustinfo));
        awaitDialog(R.id.textdthcustname, "Name : Anita Desai");

        // The radioButtongas click moves the same field to gas lookups, and the dialog title
        // becomes "GAS Customer Info".
        click(root.findViewById(R.id.radioButtongas));
        type(root, R.id.rechedtmobile, "500600700");
        click(root.findViewById(R.id.btncustinfo));
        assertEquals("GAS Customer Info", text(awaitDialog(R.id.textdthcustname, "Name : Harish Mehta").getWindow().getDecorView(), R.id.textcustinfottl));
        type(root, R.id.rechedtmobile, "999");
        click(root.findViewById(R.id.btncustinfo));
        // The toast for the unknown number 999 appears only after the reply arrives, so it is
        // waited for rather than asserted at once.
        Stub.await(() -> "Customer Info Not Available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkOperatorFindsOperatorAndCircleOfAMobileAndTheOperatorOfADthCustomer() {
        // Tile 19 checks a mobile number. The five-digit number is refused at once. The two valid
        // numbers share their first four digits yet expect different operators and circles.
        BaseNavigationActivity activity = open(19);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.rechedtmobile, "98123");
        click(root.findViewById(R.id.btncustinfo));
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());
        type(root, R.id.rechedtmobile, "9812345678");
        click(root.findViewById(R.id.btncustinfo));
        awaitDialog(R.id.textViewmsg1, "Mobile No. : 9812345678\nOperator : Vodafone\nCircle : Delhi NCR");
        type(root, R.id.rechedtmobile, "9812000000");
        click(root.findViewById(R.id.btncustinfo));
        awaitDialog(R.id.textViewmsg1, "Mobile No. : 9812000000\nOperator : Airtel\nCircle : Haryana");

        // After the radioButtongas click, the field is read as a customer ID and the dialog names
        // only its operator; an unknown ID such as 42 gets a toast once the reply comes.
        click(root.findViewById(R.id.radioButtongas));
        type(root, R.id.rechedtmobile, "1234567890");
        click(root.findViewById(R.id.btncustinfo));
        awaitDialog(R.id.textViewmsg1, "Customer ID : 1234567890\nOperator : TataSky");
        type(root, R.id.rechedtmobile, "42");
        click(root.findViewById(R.id.btncustinfo));
        Stub.await(() -> "Operator Info Not Available".equals(ShadowToast.getTextOfLatestToast()));
    }
}
