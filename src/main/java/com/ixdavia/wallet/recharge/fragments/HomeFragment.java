/*
 * Builds the home screen from the signed-in user's stored details. It reads the mobile number,
 * PIN, name and type from default SharedPreferences and copies the number and PIN into AppUtils
 * statics. The type picks one of three icon grids, and each tapped position opens a page on
 * BaseNavigationActivity. Every view creation fetches the balance in the background, and that task
 * then always starts the news fetch, whose text is cached under "newmsg" and shown as a marquee.
 * Two one-time steps depend on preference flags: Firebase topic subscription by user type, and a
 * store version check that may show an update dialog.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;
import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * The inner adapters and AsyncTasks are non-static, so they read the outer arrays and write to the
 * views bound by this fragment, such as progressBar, tv_rs and news.
 */
public class HomeFragment extends BaseFragment
{

    /**
     * Every field bound with BindView stays null until ButterKnife.bind runs in onCreateView.
     * GetBalanceDetails shows progressBar before its request and hides it when the request ends.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * gridHome serves type "user", gridHome1 serves "FOS" and gridHome2 serves any other type.
     * onCreateView makes exactly one of the three VISIBLE.
     */
    @BindView(R.id.grid_home)
    GridView gridHome;
    @BindView(R.id.grid_home1)
    GridView gridHome1;
    @BindView(R.id.grid_home2)
    GridView gridHome2;

    /**
     * Has no BindView annotation, so onCreateView looks it up by hand from R.id.frame1.
     */
    FrameLayout coordinatorLayout;

    /**
     * The marquee line. It is filled first from the cached "newmsg" preference and later from the
     * GetNewsDetails response.
     */
    @BindView(R.id.news)
    TextView news;

    /**
     * Shows the server's balance value, or "-" when the request returns nothing or the response
     * cannot be parsed.
     */
    @BindView(R.id.tv_rs)
    TextView tv_rs;

    @BindView(R.id.username)
    TextView username;

    /**
     * Holds the "Status" field of the last balance response that parsed.
     */
    private String status;
    private String userName;

    /**
     * Read from the "ut_type" preference and compared without regard to case. It picks the grid
     * and, on first run, the Firebase topics.
     */
    String usertype;
    private String TAG = "HomeFragment";

    /**
     * Images and Name are parallel arrays of 25 entries. Index i gives the icon and label of grid
     * cell i, and gridHome's listener maps the same index to a page; for example, 9 is "Money
     * Transfer" and opens openValidateDMR. MyAdapter takes its count from Images, so Name must be
     * at least as long. Reordering either array means changing the listener too.
     */
    int[] Images = {R.drawable.recharge, R.drawable.dish, R.drawable.postpaid, R.drawable.landline, R.drawable.ele, R.drawable.utilitygas, R.drawable.utilitywater, R.drawable.broadband, R.drawable.utilitygasloan, R.drawable.dmt, R.drawable.lasttentransaction, R.drawable.payment, R.drawable.ic_user_req, R.drawable.reports, R.drawable.serch, R.drawable.changepin, R.drawable.statement, R.drawable.calenderdate, R.drawable.commission, R.drawable.checkoperator, R.drawable.dthbook, R.drawable.ele, R.drawable.alert, R.drawable.information, R.drawable.bank};
    String[] Name = {"Prepaid", "DTH", "Postpaid", "Landline", "Electricity", "GAS", "Water", "Broadband", "Insurance", "Money Transfer", "Current Recharge", "Retailer List", "Payment Transfer", "Sales Report", "Search Recharge", "Change Pin", "Statements", "DateWise Commission", "Commission", "Check Operator", "DTH Booking", "Utility Info", "Notification", "Information", "Bank"};

    /**
     * The 12-cell set for type "FOS", paired by index with gridHome1's listener. For example,
     * index 5, "Account Setup", opens openCreatuserPage.
     */
    int[] Images1 = {R.drawable.dmt, R.drawable.payment, R.drawable.ic_user_req, R.drawable.reports, R.drawable.lasttentransaction, R.drawable.adduser, R.drawable.changepin, R.drawable.statement, R.drawable.calenderdate, R.drawable.commission, R.drawable.alert, R.drawable.bank};
    String[] Name1 = {"Money Transfer", "Retailer List", "Payment Transfer", "Sales Report", "Current Recharge", "Account Setup", "Change Pin", "Statements", "DateWise Commission", "Commission", "Notification", "Bank"};

    /**
     * The 26-cell set for any other type. It is the "user" set with "Account Setup" inserted at
     * index 15, which moves every later entry one place up. So gridHome2 uses positions 16 to 25
     * for what gridHome puts at 15 to 24.
     */
    int[] Images2 = {R.drawable.recharge, R.drawable.dish, R.drawable.postpaid, R.drawable.landline, R.drawable.ele, R.drawable.utilitygas, R.drawable.utilitywater, R.drawable.broadband, R.drawable.utilitygasloan, R.drawable.dmt, R.drawable.lasttentransaction, R.drawable.payment, R.drawable.ic_user_req, R.drawable.reports, R.drawable.serch, R.drawable.adduser, R.drawable.changepin, R.drawable.statement, R.drawable.calenderdate, R.drawable.commission, R.drawable.checkoperator, R.drawable.dthbook, R.drawable.ele, R.drawable.alert, R.drawable.information, R.drawable.bank};
    String[] Name2 = {"Prepaid", "DTH", "Postpaid", "Landline", "Electricity", "GAS", "Water", "Broadband", "Insurance", "Money Transfer", "Current Recharge", "Retailer List", "Payment Transfer", "Sales Report", "Search Recharge", "Account Setup", "Change Pin", "Statements", "DateWise Commission", "Commission", "Check Operator", "DTH Booking", "Utility Info", "Notification", "Information", "Bank"};

    /**
     * Both are filled in onCreateView, from the "un_name" preference and from
     * AppUtils.RECHARGE_REQUEST_MOBILENO.
     */
    String userName2 = "";
    String mobNo = "";

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public HomeFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the views, loads user data, picks a grid and starts the
     * background tasks. Preferences are read again on every call, so a change to the stored user
     * shows the next time the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any bound view is touched below, because until then those fields are
        // null.
        ButterKnife.bind(this, view);

        AppUtils.position = 2;
        Log.e(TAG, "position : " + AppUtils.position);

        coordinatorLayout = view.findViewById(R.id.frame1);
        // Stores the mobile number and PIN in AppUtils statics, where both background tasks read
        // them to build request URLs. A missing key becomes an empty string.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppUtils.RECHARGE_REQUEST_MOBILENO = mPrefs.getString("unmaepref", "");
        AppUtils.RECHARGE_REQUEST_PIN = mPrefs.getString("upinpref", "");
        usertype = mPrefs.getString("ut_type", "");

        userName = mPrefs.getString("un_name", "");
        // toUpperCase uses the default locale. If no name is stored, the label reads just "Hello,
        // ".
        username.setText("Hello, " + userName.toUpperCase());
        Log.e(TAG, "------>usertypehome   " + usertype);
        Log.e(TAG, "------>user type :   ut_type");

        userName2 = mPrefs.getString("un_name", "");
        mobNo = AppUtils.RECHARGE_REQUEST_MOBILENO;

        Log.e(TAG, "HOMESCREEN==>MOBILE NO: " + mobNo);
        Log.e(TAG, "HOMESCREEN==>ut NO: " + mPrefs.getString("ut_type", ""));

        String newss = mPrefs.getString("newmsg", "");

        // The marquee scrolls only while the TextView is selected, single-line and ellipsized as
        // MARQUEE. A repeat limit of -1 keeps it scrolling without end.
        news.setSelected(true);
        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setHorizontallyScrolling(true);
        news.setFocusableInTouchMode(true);
        // The cached text is repeated four times with wide gaps, so even a short message fills the
        // line and scrolls as a steady ticker. GetNewsDetails builds the same pattern with
        // narrower gaps.
        news.setText(newss + "                             " + newss + "                             " + newss + "                             " + newss);
        // Chooses the grid by user type: "FOS" gets gridHome1, "user" gets gridHome, and anything
        // else, including an empty type, gets gridHome2. Only the chosen grid gets an adapter; the
        // other two stay GONE and empty.
        if (usertype.equalsIgnoreCase("FOS"))
        {
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome1.setAdapter(new HomeFragment.MyAdapter1(getActivity()));
        }
        else if (usertype.equalsIgnoreCase("user"))
        {
            gridHome.setVisibility(View.VISIBLE);
            gridHome1.setVisibility(View.GONE);
            gridHome2.setVisibility(View.GONE);
            gridHome.setAdapter(new HomeFragment.MyAdapter(getActivity()));
        }
        else
        {
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.GONE);
            gridHome2.setVisibility(View.VISIBLE);
            gridHome2.setAdapter(new HomeFragment.MyAdapter2(getActivity()));
        }

        // Runs on every view creation. On API 11 and above, executeOnExecutor with the thread pool
        // lets it run beside the version check instead of queuing behind it on the default serial
        // executor.
        GetBalanceDetails balanceTask = new GetBalanceDetails();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            balanceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            balanceTask.execute();
        }

        // Both flags default to "no" when absent, so a fresh install runs the topic setup and the
        // version check once each.
        String updtpref = mPrefs.getString("updtapppref", "no");

        String dnpref = mPrefs.getString("subscribepref", "no");

        // Topic subscriptions are set up only once per install
        if (dnpref.equalsIgnoreCase("no"))
        {
            // The flag is committed as "yes" before any subscribe call. A call that throws is only
            // printed and is not retried on later visits.
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("subscribepref", "yes");
            editor.commit();

            try
            {
                // Every first run subscribes to "Admin", whatever the type. The branches below
                // then add the type's own topic and drop the other role topics.
                FirebaseMessaging.getInstance().subscribeToTopic("Admin");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Each role branch subscribes to one topic and unsubscribes from the rest. Each call
            // has its own try, so one failure does not skip the calls after it. A type that
            // matches no branch, such as "FOS" or an empty type, is left with only "Admin".
            if (usertype.equalsIgnoreCase("user"))
            {
                try
                {
                    FirebaseMessaging.getInstance().subscribeToTopic("User");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (usertype.equalsIgnoreCase("masterdistributor"))
            {
                try
                {
                    FirebaseMessaging.getInstance().subscribeToTopic("MasterDistributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (usertype.equalsIgnoreCase("distributor"))
            {
                try
                {
                    FirebaseMessaging.getInstance().subscribeToTopic("Distributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (usertype.equalsIgnoreCase("dealer"))
            {
                try
                {
                    FirebaseMessaging.getInstance().subscribeToTopic("Dealer");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (usertype.equalsIgnoreCase("admin"))
            {
                // For "admin", this subscribe repeats the one made above. The calls after it still
                // drop the four other role topics.
                try
                {
                    FirebaseMessaging.getInstance().subscribeToTopic("Admin");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Runs only while "updtapppref" is "no". Downloaderapp sets it to "yes" when it finishes,
        // whatever it found. A failure while starting the task is printed and the screen carries
        // on.
        if (updtpref.equalsIgnoreCase("no"))
        {
            try
            {
                Downloaderapp updateTask = new Downloaderapp();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                {
                    updateTask.execute();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Positions follow the order of Name. The checks are separate ifs, and no two test the
        // same value, so each position from 0 to 24 opens exactly one page. The cast throws
        // ClassCastException if the host activity is not a BaseNavigationActivity.
        gridHome.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    ((BaseNavigationActivity) getActivity()).openRechargePagemobile();
                }
                if (position == 1)
                {
                    ((BaseNavigationActivity) getActivity()).openRechargePagedth();
                }

                if (position == 2)
                {
                    ((BaseNavigationActivity) getActivity()).openPostpaidpp();
                }

                if (position == 3)
                {
                    ((BaseNavigationActivity) getActivity()).openLandline();
                }

                if (position == 4)
                {
                    ((BaseNavigationActivity) getActivity()).openUtilityele();
                }

                if (position == 5)
                {

                    ((BaseNavigationActivity) getActivity()).openUtilitygas();
                }

                if (position == 6)
                {

                    ((BaseNavigationActivity) getActivity()).openUtilitywater();
                }

                if (position == 7)
                {
                    ((BaseNavigationActivity) getActivity()).openUtility();
                }

                if (position == 8)
                {

                    ((BaseNavigationActivity) getActivity()).openInsurance();
                }

                if (position == 9)
                {
                    ((BaseNavigationActivity) getActivity()).openValidateDMR();
                }
                if (position == 10)
                {
                    ((BaseNavigationActivity) getActivity()).openLast25Page();
                }
                if (position == 11)
                {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 12)
                {
                    ((BaseNavigationActivity) getActivity()).openPaytransferPage();
                }
                if (position == 13)
                {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if (position == 14)
                {
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if (position == 15)
                {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if (position == 16)
                {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if (position == 17)
                {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 18)
                {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if (position == 19)
                {
                    ((BaseNavigationActivity) getActivity()).openCheckoperator();
                }
                if (position == 20)
                {
                    ((BaseNavigationActivity) getActivity()).openDTHBookPage();
                }
                if (position == 21)
                {
                    ((BaseNavigationActivity) getActivity()).openUtilityinfo();
                }
                if (position == 22)
                {
                    ((BaseNavigationActivity) getActivity()).openFCMPage();
                }
                if (position == 23)
                {
                    ((BaseNavigationActivity) getActivity()).openInformationPage();
                }
                if (position == 24)
                {
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
            }
        });

        // Positions 0 to 11 follow Name1, whose order differs from gridHome. For example, position
        // 0 here opens openValidateDMR, while position 0 in gridHome opens the mobile recharge
        // page.
        gridHome1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    ((BaseNavigationActivity) getActivity()).openValidateDMR();
                }
                if (position == 1)
                {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 2)
                {
                    ((BaseNavigationActivity) getActivity()).openPaytransferPage();
                }
                if (position == 3)
                {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if (position == 4)
                {
                    ((BaseNavigationActivity) getActivity()).openLast25Page();
                }
                if (position == 5)
                {

                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }

                if (position == 6)
                {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if (position == 7)
                {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if (position == 8)
                {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 9)
                {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }

                if (position == 10)
                {
                    ((BaseNavigationActivity) getActivity()).openFCMPage();
                }
                if (position == 11)
                {
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }

            }
        });

        // Positions 0 to 25 follow Name2. Up to 14 they match gridHome, and 15 opens
        // openCreatuserPage. Each later position opens what gridHome opens one place earlier; for
        // example, 25 here and 24 there both open openBankPage.
        gridHome2.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (position == 0)
                {
                    ((BaseNavigationActivity) getActivity()).openRechargePagemobile();
                }
                if (position == 1)
                {
                    ((BaseNavigationActivity) getActivity()).openRechargePagedth();
                }

                if (position == 2)
                {
                    ((BaseNavigationActivity) getActivity()).openPostpaidpp();
                }

                if (position == 3)
                {
                    ((BaseNavigationActivity) getActivity()).openLandline();
                }

                if (position == 4)
                {
                    ((BaseNavigationActivity) getActivity()).openUtilityele();
                }

                if (position == 5)
                {

                    ((BaseNavigationActivity) getActivity()).openUtilitygas();
                }

                if (position == 6)
                {

                    ((BaseNavigationActivity) getActivity()).openUtilitywater();
                }

                if (position == 7)
                {
                    ((BaseNavigationActivity) getActivity()).openUtility();
                }

                if (position == 8)
                {

                    ((BaseNavigationActivity) getActivity()).openInsurance();
                }

                if (position == 9)
                {
                    ((BaseNavigationActivity) getActivity()).openValidateDMR();
                }
                if (position == 10)
                {
                    ((BaseNavigationActivity) getActivity()).openLast25Page();
                }
                if (position == 11)
                {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 12)
                {
                    ((BaseNavigationActivity) getActivity()).openPaytransferPage();
                }
                if (position == 13)
                {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if (position == 14)
                {
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if (position == 15)
                {
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }
                if (position == 16)
                {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if (position == 17)
                {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if (position == 18)
                {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 19)
                {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if (position == 20)
                {
                    ((BaseNavigationActivity) getActivity()).openCheckoperator();
                }
                if (position == 21)
                {
                    ((BaseNavigationActivity) getActivity()).openDTHBookPage();
                }
                if (position == 22)
                {
                    ((BaseNavigationActivity) getActivity()).openUtilityinfo();
                }
                if (position == 23)
                {
                    ((BaseNavigationActivity) getActivity()).openFCMPage();
                }
                if (position == 24)
                {
                    ((BaseNavigationActivity) getActivity()).openInformationPage();
                }
                if (position == 25)
                {
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
            }
        });

        return view;
    }

    /**
     * Adapter for gridHome. getItem and getItemId just return the position, so the click listener
     * works from the position alone.
     */
    public class MyAdapter extends BaseAdapter
    {
        private Context context;

        public MyAdapter(Context c)
        {
            context = c;
        }

        /**
         * The count comes from Images, and getView reads Name with the same index, which keeps the
         * two arrays in step.
         */
        public int getCount()
        {
            return Images.length;
        }

        public Object getItem(int i)
        {
            return i;
        }

        public long getItemId(int i)
        {
            return i;
        }

        /**
         * Reuses the recycled view when the grid passes one; otherwise it inflates design_grid
         * with no parent. Both paths then set the label and icon, so a recycled cell never keeps
         * the old cell's content.
         */
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridvw;

            if (view == null)
            {
                gridvw = new View(context);
                gridvw = li.inflate(R.layout.design_grid, null);

            }
            else
            {
                gridvw = view;
            }

            TextView txt = gridvw.findViewById(R.id.text_grid);
            ImageView img = gridvw.findViewById(R.id.image_grid);

            txt.setText(Name[i]);
            img.setImageResource(Images[i]);

            return gridvw;
        }
    }

    /**
     * Same as MyAdapter but over Images1 and Name1, serving gridHome1.
     */
    public class MyAdapter1 extends BaseAdapter
    {
        private Context context;

        public MyAdapter1(Context c)
        {
            context = c;
        }

        public int getCount()
        {
            return Images1.length;
        }

        public Object getItem(int i)
        {
            return i;
        }

        public long getItemId(int i)
        {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup)
        {
            LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridvw;

            if (view == null)
            {
                gridvw = new View(context);
                gridvw = li.inflate(R.layout.design_grid, null);

            }
            else
            {
                gridvw = view;
            }

            TextView txt = gridvw.findViewById(R.id.text_grid);
            ImageView img = gridvw.findViewById(R.id.image_grid);

            txt.setText(Name1[i]);
            img.setImageResource(Images1[i]);

            return gridvw;
        }
    }

    /**
     * Same as MyAdapter but over Images2 and Name2, serving gridHome2.
     */
    public class MyAdapter2 extends BaseAdapter
    {
        private Context context;

        public MyAdapter2(Context c)
        {
            context = c;
        }

        public int getCount()
        {
            return Images2.length;
        }

        public Object getItem(int i)
        {
            return i;
        }

        public long getItemId(int i)
        {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup)
        {
            LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridvw;

            if (view == null)
            {
                gridvw = new View(context);
                gridvw = li.inflate(R.layout.design_grid, null);

            }
            else
            {
                gridvw = view;
            }

            TextView txt = gridvw.findViewById(R.id.text_grid);
            ImageView img = gridvw.findViewById(R.id.image_grid);

            txt.setText(Name2[i]);
            img.setImageResource(Images2[i]);

            return gridvw;
        }
    }

    /**
     * Shows a full-width update prompt that the back key cannot cancel; only its two buttons close
     * it. Any exception while building it, for instance when the fragment has no activity, is
     * swallowed and nothing is shown.
     */
    private void getInfoDialogapp(String message)
    {
        try
        {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialog);

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView title = dialog.findViewById(R.id.textViewtitle1);
            title.setText("Update New Version");
            TextView content = dialog.findViewById(R.id.textViewmsg1);
            content.setText(message);
            // The message can run past the dialog's height, so it scrolls inside its TextView.
            content.setMovementMethod(new ScrollingMovementMethod());
            dialog.setCancelable(false);
            Button buttonOK = dialog.findViewById(R.id.BTN_OK1);
            buttonOK.setText("Update");
            buttonOK.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    try
                    {
                        // The market: scheme opens the store app. If no activity can handle it,
                        // startActivity throws and the catch opens the store's web page instead.
                        // The dialog is then dismissed.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixdavia.wallet.recharge")));
                    }
                    catch (Exception anfe)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixdavia.wallet.recharge")));
                    }
                    dialog.dismiss();
                }
            });
            Button buttonCancel = dialog.findViewById(R.id.BTN_CANCEL1);
            buttonCancel.setText("Cancel");
            buttonCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Starts GetNewsDetails, using the thread pool on API 11 and above. It is called from
     * GetBalanceDetails.onPostExecute on both success and failure, so the news request always
     * comes after the balance request ends.
     */
    private void updatenews()
    {

        GetNewsDetails newsTask = new GetNewsDetails();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            newsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            newsTask.execute();
        }
    }

    /**
     * Fetches the balance using the stored mobile number and PIN. doInBackground runs off the main
     * thread and touches no views; onPreExecute and onPostExecute run on the main thread and
     * update the views.
     */
    private class GetBalanceDetails extends AsyncTask<Void, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(Void... arg0)
        {
            String result = null;
            try
            {
                // The PIN travels in the query, so the request always goes over https
                String balance_url = "https://rechargehub.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;

                // The logged URL shows asterisks in place of the PIN.
                Log.d("home balance_url : ", balance_url.replace("&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN, "&PinNo=****"));
                // Any exception, including a network failure, leaves result null, which
                // onPostExecute treats as no balance.
                result = CustomHttpClient.executeHttpGet(balance_url);
            } catch (Exception e)
            {
                Log.e(TAG, "home balance_url  Error :  " + e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String res)
        {
            super.onPostExecute(res);
            // The progress bar is hidden before the result is checked, so it goes away on every
            // outcome.
            progressBar.setVisibility(View.GONE);
            Log.e(TAG, "response : " + res);

            if (res == null)
            {
                tv_rs.setText("-");
                updatenews();
            }
            else
            {
                try
                {
                    // Expects an object with string fields "Status" and "Message" and an object
                    // "Data". If any of these is missing, getString or getJSONObject throws
                    // JSONException and the label shows "-". "Balance" is read with optString, so
                    // if it is missing the label is blank instead.
                    JSONObject jsonObj = new JSONObject(res);

                    status = jsonObj.getString("Status");


                    String message = jsonObj.getString("Message");


                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);


                    JSONObject Data = jsonObj.getJSONObject("Data");
                    String Balance = Data.optString("Balance");

                    Log.e(TAG, "home Balance : " + Balance);

                    tv_rs.setText("" + Balance);
                } catch (JSONException e)
                {
                    tv_rs.setText("-");
                    e.printStackTrace();
                }
                // Starts the news fetch after a parsed or unparsed response, just as the null
                // branch above does.
                updatenews();
            }
        }
    }

    /**
     * Sends a "news" command with the stored credentials. A non-null reply replaces both the
     * cached "newmsg" preference and the marquee text.
     */
    private class GetNewsDetails extends AsyncTask<Void, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        protected String doInBackground(Void... arg0)
        {
            String result = null;
            try
            {
                // The message is "news" followed by the PIN. URLEncoder turns the space into "+",
                // so PIN 1234 gives "news+1234".
                String message = "news " + AppUtils.RECHARGE_REQUEST_PIN;
                // The PIN travels in the query, so the request always goes over https
                String URL1 = "https://rechargehub.example/ReCharge/APIs.aspx?";

                // The placeholders are filled with replaceAll. The patterns "<message>" and
                // "<mobile_number>" hold no regex metacharacters, but the replacement strings use
                // replacement syntax, where "$" and "\" are special. The encoded message cannot
                // contain either, because URLEncoder escapes both.
                String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";
                parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));

                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

                // The logged URL shows asterisks in place of the encoded message, and so hides the
                // PIN.
                Log.e(TAG, "news url : " + URL1 + parameter.replace(URLEncoder.encode(message), "****"));
                // Any exception leaves result null, which onPostExecute ignores.
                result = CustomHttpClient.executeHttpGet(URL1 + parameter);
            } catch (Exception e)
            {
                Log.e(TAG, "home news_url  Error :  " + e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String res)
        {
            super.onPostExecute(res);
            Log.e(TAG, "response : " + res);
            // A failed request keeps the news already stored and shown
            if (res == null)
            {
                return;
            }
            try
            {
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = sharedPrefs.edit();
                // commit writes synchronously on the main thread. The stored text is what the next
                // onCreateView shows before this task runs again.
                editor.putString("newmsg", res);
                editor.commit();
                System.out.println("home news res=" + res);
                // Any exception in this block is swallowed, and the marquee keeps its previous
                // text.
                news.setText(res + "                    " + res + "                    " + res + "                    " + res);
            } catch (Exception e)
            {

            }
        }
    }

    /**
     * Runs at most once per install, while the flag is "no". doInBackground returns the scraped
     * version text, or "" on any failure, and onPostExecute compares it with the installed
     * version.
     */
    public class Downloaderapp extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... urls)
        {
            // Starts empty, so a failure yields "" and onPostExecute skips the comparison.
            String response = "";
            try
            {
                // Reads the published version number from the store page
                response = Jsoup.connect("http://play.google.com/store/apps/details?id=com.ixdavia.wallet.recharge&hl=en")
                        .timeout(100000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div:contains(Current Version)").last().parent()
                        .select("span").last().ownText();
            }
            catch (Exception e)
            {
                // The chain ends here if any step throws: a timeout after 100000 ms (100 s), a
                // network error, or no div containing "Current Version" or no span, since last()
                // then returns null and the next call throws.
                response = "";
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String newver)
        {
            String app_ver = "";
            try
            {
                // The flag is committed before the comparison, so the check is not repeated on
                // later views, even when scraping failed.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("updtapppref", "yes");
                editor.commit();

                if (newver != null && !newver.equals(""))
                {
                    try
                    {
                        // The installed version compared here is the literal "1.3"; it is not read
                        // from the package.
                        app_ver = "1.3";

                        System.out.println("older=="+app_ver);
                        System.out.println("newver=="+newver);

                        // Only strings of 3 to 5 characters are compared, using trimmed,
                        // case-insensitive equality rather than numeric order. "1.4" differs from
                        // "1.3" and shows the dialog, as does "1.2". "1.3" shows nothing, and
                        // "1.3.10" (6 characters) is skipped.
                        if (newver.length() == 3 || newver.length() == 4 || newver.length() == 5)
                        {
                            if (!app_ver.trim().equalsIgnoreCase(newver.trim()))
                            {
                                try
                                {
                                    getInfoDialogapp("Your application running old version (" + app_ver + "). So please update to newer version (" + newver + ") for new features.");
                                } catch (Exception e)
                                {

                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the host toolbar title to the home string and hides both tab bars. The casts require
     * the host activity to be a BaseNavigationActivity.
     */
    @Override
    public void setToolbarForFragment()
    {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.home));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

}
