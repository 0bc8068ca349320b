/*
 * Shows a grid of five DTH operators, a scrolling news line and the wallet balance, which is
 * fetched in the background. onCreateView reads the saved mobile number and PIN from the default
 * shared preferences into the AppUtils statics. It then starts GetBalanceDetails, which builds its
 * request from those statics, so the preference read must come first. The task parses the JSON
 * reply into tv_rs. Tapping an operator saves its grid position under "posoperator" and swaps the
 * container to DthFragmentproceed, adding this screen to the back stack.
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

import org.json.JSONException;
import org.json.JSONObject;

public class DthFragment extends BaseFragment {
    private String TAG = DthFragment.class.getSimpleName();
    private GridView gridView1dth;
    Context context;
    ProgressDialog progressDialog;
    String status;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.tv_rs)
    TextView tv_rs;

    public DthFragment() {
    }

    public static DthFragment newInstance(String text) {
        DthFragment fragment = new DthFragment();
        Bundle args = new Bundle();
        // The text is stored under the "msg" key in the fragment arguments.
        args.putString("msg", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This array and dthProviders are parallel: index i here is the image for name i, and that
     * index is the position saved on tap. For example, tapping the third cell saves 2, which is
     * TataSky. Both arrays must keep the same order and length.
     */
    static final Integer[] dthProvidersImages = {R.drawable.airteldth, R.drawable.dishtv, R.drawable.tatasky,
            R.drawable.videocond2h, R.drawable.sundirect};
    static final String[] dthProviders = {"AirtelDTH", "DishTV", "TataSky", "VideoconD2H" , "SunDirect"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 3;
        // Must run before the adapter is set below, because it assigns gridView1dth.
        initComponent(view);
        context = getActivity();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Missing keys give empty strings, so the balance request is then sent with empty MobileNo
        // and PinNo values.
        AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("unmaepref", "");
        AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("upinpref", "");

        String newss = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("newmsg", "");
        news.setSelected(true);
        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setHorizontallyScrolling(true);
        news.setFocusableInTouchMode(true);
        // The stored message is repeated four times with wide gaps so the marquee has a long line
        // to scroll. An empty message leaves only spaces.
        news.setText(newss + "                             " + newss + "                             " + newss + "                             " + newss);

        GetBalanceDetails balanceTask = new GetBalanceDetails();
        // From Honeycomb on, the thread-pool executor lets this task run alongside other
        // AsyncTasks instead of queuing on the serial default executor. Older versions only have
        // execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            balanceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            balanceTask.execute();
        }

        MenuArrayAdapterRecharge menuAdapter = new MenuArrayAdapterRecharge(context, dthProviders, dthProvidersImages);
        gridView1dth.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        gridView1dth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("posoperator", position);
                // commit() writes synchronously, so the position is stored before the fragment
                // transaction below runs.
                editor.commit();
                DthFragmentproceed proceedFragment = new DthFragmentproceed();
                // addToBackStack makes Back return to this operator grid instead of leaving the
                // flow.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, proceedFragment)
                        .addToBackStack(HomeFragment.class.getName()).commit();
            }
        });

        return view;
    }

    private void initComponent(View v) {
        gridView1dth = v.findViewById(R.id.gridView1dth);

    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.rechargedth));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    /**
     * The progress bar shows in onPreExecute. The HTTP GET runs off the UI thread, and
     * onPostExecute hides the bar and fills tv_rs from the reply.
     */
    public class GetBalanceDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // result stays null if building the URL or the request throws, and onPostExecute
            // reports that as a network error.
            String result = null;
            try {
                // The PIN travels in the query, so the request always goes over https
                String balance_url = "https://wallet-host.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "" + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN + "";

                // the PIN is left out of the log
                Log.d("balance_url : ", balance_url.substring(0, balance_url.indexOf("&PinNo=")));
                result = CustomHttpClient.executeHttpGet(balance_url);
            } catch (Exception e) {
                Log.e(TAG, "balance_url  Error :  " + e);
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

            // A null reply shows "-" and a toast instead of a balance.
            if (res == null) {
                tv_rs.setText("-");
                Toast.makeText(getActivity(), "Network Error,Please try again", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(res);
                    // A missing Status, Message or Data key throws JSONException, so the catch
                    // shows "-". A missing Balance only gives "" from optString, which leaves
                    // tv_rs blank. For example,
                    // {"Status":"1","Message":"ok","Data":{"Balance":"250"}} shows 250.
                    String status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");
                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);
                    Balance = jsonObj.getJSONObject("Data").optString("Balance");
                    Log.e(TAG, "Balance : " + Balance);
                    tv_rs.setText(Balance);
                } catch (JSONException e) {
                    tv_rs.setText("-");
                    e.printStackTrace();
                }
            }
        }
    }

}
