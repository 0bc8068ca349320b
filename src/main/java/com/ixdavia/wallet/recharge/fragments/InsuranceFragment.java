/*
 * Shows a grid of insurance providers, a scrolling news banner taken from preferences, and the
 * user's wallet balance fetched in the background. onCreateView copies the stored login number and
 * PIN into AppUtils statics before it starts GetBalanceDetails, which builds its request from
 * those statics, so that order matters. Tapping a provider stores its grid position under
 * "posoperator" in default shared preferences and replaces the container with
 * InsuranceFragmentproceed on the back stack. GetBalanceDetails hands its raw reply, or null on
 * failure, to onPostExecute, which puts the parsed balance or "-" into tv_rs.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.MenuArrayAdapterRecharge;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceFragment extends BaseFragment {
    /**
     * Log tag used by the balance task's logging.
     */
    private String TAG = "DthFragment";
    Context context;
    ProgressDialog progressDialog;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    String status;

    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.tv_rs)
    TextView tv_rs;

    /**
     * Parallel to dthProviders: entry i here is the image for name i, and the grid position saved
     * on tap indexes both arrays, so the two must keep the same length and order.
     */
    static final Integer[] dthProvidersImages = {
            R.drawable.tataaig,
            R.drawable.iciciinsurance,
            R.drawable.bhartiaxa,
            R.drawable.indiafirst,


    };

    static final String[] dthProviders = {
            "TataAIGLife",
            "ICICIPruLife",
            "BhartiAxaLifeInsurance",
            "INDIAFIRSTLifeInsurance",

    };

    private GridView gridView1dth;

    /**
     * Creates the fragment with the given text stored under "msg" in its arguments bundle.
     */
    public static InsuranceFragment newInstance(String text) {

        InsuranceFragment f = new InsuranceFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ins, container,
                false);
        // Binding has to happen before the news, tv_rs and progressBar fields are touched below.
        ButterKnife.bind(this, view);
        AppUtils.position = 3;

        // Must run before the adapter is attached, since it assigns gridView1dth.
        initComponent(view);

        context = getActivity();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // These statics have to be set before the balance task starts, because doInBackground
        // builds its URL from them.
        AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("unmaepref", "");
        AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("upinpref", "");

        String newss = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("newmsg", "");
        // A marquee only scrolls while its TextView is selected or focused, so selection is
        // switched on here; the repeat limit of -1 below makes it scroll without end.
        news.setSelected(true);

        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setHorizontallyScrolling(true);
        news.setFocusableInTouchMode(true);
        // Repeats the saved message four times with wide gaps to make a longer scrolling strip; if
        // the preference is missing, the strip is only spaces.
        news.setText(newss + "                             "
                + newss + "                             "
                + newss + "                             "
                + newss);


        // fetch bal api
        GetBalanceDetails balanceTask = new GetBalanceDetails();
        // From Honeycomb on, the task goes to the thread-pool executor so it can run alongside
        // other AsyncTasks instead of waiting on the serial default; older versions use execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            balanceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            balanceTask.execute();
        }

        MenuArrayAdapterRecharge menuAdapter = new MenuArrayAdapterRecharge(context, dthProviders, dthProvidersImages);
        gridView1dth.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();

        gridView1dth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPrefs.edit();

                editor.putInt("posoperator", position);
                // commit writes synchronously, so the stored position is already saved before the
                // next fragment is created.
                editor.commit();

                InsuranceFragmentproceed sfr = new InsuranceFragmentproceed();
                // Added to the back stack, so pressing back returns to this grid.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, sfr).addToBackStack(HomeFragment.class.getName()).commit();


            }
        });
        return view;
    }

    private void initComponent(View v) {

        gridView1dth = v.findViewById(R.id.gridView1dth);

    }


    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.utilityins));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);

    }


    public class GetBalanceDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the spinner shows for the whole
            // request.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {

            String balance_url;


            String result = null;
            try {

                // The PIN travels in the query, so the request always goes over https
                balance_url = "https://recharge.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;

                // On any exception the result stays null, which onPostExecute treats as a network
                // error.
                result = CustomHttpClient.executeHttpGet(balance_url);

            } catch (Exception e) {
                Log.e(TAG, "balance_url  Error :  " + e);
                result = null;
            }

            return result;
        }


        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // A page the user has already left has nowhere to show the reply
            if (getActivity() == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);

            Log.e(TAG, "response : " + res);
            String Balance = "";
            if (res == null) {

                tv_rs.setText("-");
                Toast.makeText(getActivity(), "Network Error,Please try again", Toast.LENGTH_SHORT).show();

            } else {

                try {
                    JSONObject jsonObj = new JSONObject(res);
                    // getString throws if Status or Message is missing, and the catch then shows
                    // "-". Both values are only logged, so the balance is displayed whatever the
                    // status says.
                    String status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");
                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);

                    // getJSONObject throws when Data is absent, while optString yields an empty
                    // string when Balance is absent. For example,
                    // {"Status":"1","Message":"ok","Data":{"Balance":"120.50"}} shows 120.50, and
                    // a Data object without Balance leaves tv_rs blank.
                    Balance = jsonObj.getJSONObject("Data").optString("Balance");
                    Log.e(TAG, "Balance : " + Balance);
                    tv_rs.setText(Balance);

                } catch (JSONException e) {
                    tv_rs.setText("-");
                    ThrowableExtension.printStackTrace(e);
                }

            }


        }

    }

}
