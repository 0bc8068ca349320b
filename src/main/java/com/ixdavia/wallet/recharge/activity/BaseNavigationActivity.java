/*
 * Hosts a navigation-drawer screen whose content area, R.id.container, is swapped between
 * fragments for recharge, payment, utility, report and account pages. onCreate inflates the
 * layout, binds the views with ButterKnife and then shows HomeFragment. Each fragment-opening
 * method builds a fresh fragment and hands it to replaceFragment, which hides the soft keyboard,
 * animates the swap and pushes the change on the back stack. Back presses read the static
 * AppUtils.position to choose between an exit confirmation dialog and returning to HomeFragment.
 * Getters and setters expose the bound toolbar title, both tab bars, the navigation view and the
 * drawer.
 */
package com.ixdavia.wallet.recharge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.fragments.BankFragment;
import com.ixdavia.wallet.recharge.fragments.BaseFragment;
import com.ixdavia.wallet.recharge.fragments.ChangepinFragment;
import com.ixdavia.wallet.recharge.fragments.CreatuserFragment1;
import com.ixdavia.wallet.recharge.fragments.DateWiseCommissionFragment;
import com.ixdavia.wallet.recharge.fragments.DthFragment;
import com.ixdavia.wallet.recharge.fragments.DthSchemeFragment;
import com.ixdavia.wallet.recharge.fragments.FragmentDMTValidatecby;
import com.ixdavia.wallet.recharge.fragments.FragmentRechargeEleinfo;
import com.ixdavia.wallet.recharge.fragments.FragmentRechargeMplanoperator;
import com.ixdavia.wallet.recharge.fragments.HomeFragment;
import com.ixdavia.wallet.recharge.fragments.InformationFragment;
import com.ixdavia.wallet.recharge.fragments.InsuranceFragment;
import com.ixdavia.wallet.recharge.fragments.LandlineFragment;
import com.ixdavia.wallet.recharge.fragments.Last10transacationFragment;
import com.ixdavia.wallet.recharge.fragments.MobileFragment;
import com.ixdavia.wallet.recharge.fragments.MyCommisionFragment;
import com.ixdavia.wallet.recharge.fragments.OfferFragment;
import com.ixdavia.wallet.recharge.fragments.PayTransferFragment;
import com.ixdavia.wallet.recharge.fragments.PostpaidFragment;
import com.ixdavia.wallet.recharge.fragments.ReportsFragment;
import com.ixdavia.wallet.recharge.fragments.SearchNumberFragment;
import com.ixdavia.wallet.recharge.fragments.StatementFragment;
import com.ixdavia.wallet.recharge.fragments.TransferFragment;
import com.ixdavia.wallet.recharge.fragments.UtilityOpFragment;
import com.ixdavia.wallet.recharge.fragments.UtilityOpFragmentEle;
import com.ixdavia.wallet.recharge.fragments.UtilityOpFragmentGAS;
import com.ixdavia.wallet.recharge.fragments.UtilityOpFragmentWater;
import com.ixdavia.wallet.recharge.utils.AppUtils;

public class BaseNavigationActivity extends AppCompatActivity {
    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and stay null before that,
     * so the getters below return null if called earlier.
     */
    @BindView(R.id.textViewToolBarTitle)
    TextView textViewToolBarTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tabs1)
    TabLayout tabs1;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public TextView getTextViewToolBarTitle() {
        return textViewToolBarTitle;
    }

    public void setTextViewToolBarTitle(TextView textViewToolBarTitle) {
        this.textViewToolBarTitle = textViewToolBarTitle;
    }

    public TabLayout getTabs() {
        return tabs;
    }

    public void setTabs(TabLayout tabs) {
        this.tabs = tabs;
    }

    public TabLayout getTabs1() {
        return tabs1;
    }

    public void setTabs1(TabLayout tabs1) {
        this.tabs1 = tabs1;
    }

    public NavigationView getNavView() {
        return navView;
    }

    public void setNavView(NavigationView navView) {
        this.navView = navView;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Log tag used by onBackPressed.
     */
    String TAG = "BaseNavigationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // annotated id in the current content view.
        setContentView(R.layout.activity_navigation_drawer);
        ButterKnife.bind(this);
        // Runs on every creation, including recreation after a configuration change, so each one
        // commits another HomeFragment transaction into the container.
        openHomePage();
    }


    /**
     * Pops the topmost back-stack entry named with this fragment's class name, together with every
     * entry above it, before pushing the new one under that same name. For example, a stack of
     * entries A, B, C plus a new B pops C and B, then pushes B, leaving A, B.
     */
    public void addFragment(BaseFragment fragment, boolean isReplace) {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStackImmediate runs the pop synchronously, so the stack is already trimmed when
        // the new transaction is built below.
        fragmentManager.popBackStackImmediate(fragment.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        // commitAllowingStateLoss does not throw after the state has been saved, but the
        // transaction may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Swaps the fragment in the view with the given id and records the change on the back stack.
     * The entry is named by mFragment.toString(), not by class name, so addFragment's pop by class
     * name does not match entries pushed here.
     */
    void replaceFragment(Fragment mFragment, int id, String tag) {
        hideKeyboard();
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        // Only enter and exit animations are set; pop animations default to none, so reversing
        // this transaction from the back stack is not animated.
        mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);

        mTransaction.replace(id, mFragment);
        mTransaction.addToBackStack(mFragment.toString());
        // Plain commit throws IllegalStateException if called after onSaveInstanceState.
        mTransaction.commit();
    }

    public void hideKeyboard() {
        // The keyboard is tied to the focused view's window; if nothing has focus there is no
        // token to use and the call is skipped.
        View view = BaseNavigationActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Also called from onCreate to give the container its first fragment.
     */
    public void openHomePage() {
        replaceFragment(new HomeFragment(), R.id.container, HomeFragment.class.getName());
    }

    /**
     * Each open method creates a new fragment instance, so no state carries over from an earlier
     * visit, and opening the same page twice adds two back-stack entries.
     */
    public void openCreatuserPage() {
        replaceFragment(new CreatuserFragment1(), R.id.container, CreatuserFragment1.class.getName());
    }

    public void openRechargePagemobile() {
        replaceFragment(new MobileFragment(), R.id.container, MobileFragment.class.getName());

    }

    public void openRechargePagedth() {
        replaceFragment(new DthFragment(), R.id.container, DthFragment.class.getName());

    }

    public void openPaymentPage() {
        replaceFragment(new TransferFragment(), R.id.container, TransferFragment.class.getName());


    }

    public void openPaytransferPage() {
        replaceFragment(new PayTransferFragment(), R.id.container, PayTransferFragment.class.getName());


    }

    public void openPostpaidpp() {
        replaceFragment(new PostpaidFragment(), R.id.container, PostpaidFragment.class.getName());

    }

    public void openLandline() {
        replaceFragment(new LandlineFragment(), R.id.container, LandlineFragment.class.getName());

    }

    public void openInsurance() {
        replaceFragment(new InsuranceFragment(), R.id.container, InsuranceFragment.class.getName());

    }

    public void openUtilityele() {
        replaceFragment(new UtilityOpFragmentEle(), R.id.container, UtilityOpFragmentEle.class.getName());

    }

    public void openUtilitygas() {
        replaceFragment(new UtilityOpFragmentGAS(), R.id.container, UtilityOpFragmentGAS.class.getName());

    }

    public void openUtilitywater() {
        replaceFragment(new UtilityOpFragmentWater(), R.id.container, UtilityOpFragmentWater.class.getName());
    }

    public void openUtility() {
        replaceFragment(new UtilityOpFragment(), R.id.container, UtilityOpFragment.class.getName());

    }

    public void openValidateDMR() {
        replaceFragment(new FragmentDMTValidatecby(), R.id.container, FragmentDMTValidatecby.class.getName());


    }


    public void openSearchNumber() {
        replaceFragment(new SearchNumberFragment(), R.id.container, SearchNumberFragment.class.getName());


    }

    public void openReportsPage() {
        replaceFragment(new ReportsFragment(), R.id.container, ReportsFragment.class.getName());


    }

    public void openLast25Page() {
        replaceFragment(new Last10transacationFragment(), R.id.container, Last10transacationFragment.class.getName());


    }

    public void openBankPage() {
        replaceFragment(new BankFragment(), R.id.container, BankFragment.class.getName());


    }

    public void openInformationPage() {
        replaceFragment(new InformationFragment(), R.id.container, InformationFragment.class.getName());

    }

    public void openStatementPage() {
        replaceFragment(new StatementFragment(), R.id.container, StatementFragment.class.getName());
    }

    public void openUtilityinfo() {
        replaceFragment(new FragmentRechargeEleinfo(), R.id.container, FragmentRechargeEleinfo.class.getName());
    }

    public void openCheckoperator() {
        replaceFragment(new FragmentRechargeMplanoperator(), R.id.container, FragmentRechargeMplanoperator.class.getName());
    }

    public void openChangepinPage() {
        replaceFragment(new ChangepinFragment(), R.id.container, ChangepinFragment.class.getName());


    }

    public void openDTHBookPage() {
        replaceFragment(new DthSchemeFragment(), R.id.container, DthSchemeFragment.class.getName());


    }

    public void openOfferPage() {
        replaceFragment(new OfferFragment(), R.id.container, OfferFragment.class.getName());


    }

    /**
     * Starts a separate activity instead of swapping a fragment; this activity stays below it in
     * the task.
     */
    public void openFCMPage() {
        Intent intent = new Intent(this, FCMmessageActivity.class);
        startActivity(intent);


    }

    public void openMyCommision() {
        replaceFragment(new MyCommisionFragment(), R.id.container, MyCommisionFragment.class.getName());

    }

    public void openMyCommisionDatewise() {
        replaceFragment(new DateWiseCommissionFragment(), R.id.container, DateWiseCommissionFragment.class.getName());

    }

    /**
     * super.onBackPressed is never called, so the back key never pops the fragment back stack.
     * AppUtils.position 0, 1 or 2 shows the exit dialog; any other value, such as 3 or 7, pushes a
     * new HomeFragment on top of the current one.
     */
    @Override
    public void onBackPressed() {
        Log.e(TAG, "postion : " + AppUtils.position);
        if (AppUtils.position == 2 || AppUtils.position == 1 || AppUtils.position == 0) {
            Log.e(TAG, "in if : ");
            getInfoDialog1();
        }
        else if(AppUtils.position == 3) {
            replaceFragment(new HomeFragment(), R.id.container, HomeFragment.class.getName());
        }
        else {
            replaceFragment(new HomeFragment(), R.id.container, HomeFragment.class.getName());
        }

    }

    /**
     * Builds and shows a full-width, content-height confirmation dialog from R.layout.customdialog
     * with Exit and Cancel buttons.
     */
    private void getInfoDialog1() {
        final Dialog dialog2 = new Dialog(BaseNavigationActivity.this);
        dialog2.getWindow();
        // FEATURE_NO_TITLE must be requested before setContentView; requesting a window feature
        // after content is set throws an AndroidRuntimeException.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView( R.layout.customdialog);
        // Window size is applied after the content is set, stretching the dialog to the screen
        // width while its height follows the layout.
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT

                , ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textmsg = dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText("Are you sure want to Exit?");
        // A ScrollingMovementMethod lets a message longer than the TextView's height be scrolled
        // instead of cut off.
        textmsg.setMovementMethod(new ScrollingMovementMethod());
        // With cancelable off, neither the back key nor a touch outside closes the dialog, so only
        // the two buttons can dismiss it.
        dialog2.setCancelable(false);
        Button buttonOK = dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setText("Exit");
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes so its window is not left
                // attached to a destroyed activity.
                dialog2.dismiss();

                // finish closes this activity, finishAffinity also closes the activities below it
                // in the task that share its affinity, and moveTaskToBack(true) sends the task to
                // the background even if this activity is not its root.
                BaseNavigationActivity.this.finish();
                BaseNavigationActivity.this.finishAffinity();
                BaseNavigationActivity.this.moveTaskToBack(true);

            }
        });
        Button buttonCancel = dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setText("Cancel");
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the current fragment and back stack are left
                // unchanged.
                dialog2.dismiss();

            }
        });

        dialog2.show();
    }


}
