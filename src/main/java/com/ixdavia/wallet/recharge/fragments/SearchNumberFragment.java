/*
 * Looks up the recharge records for a searched mobile number and lists them. A button click checks
 * the entered number, builds an inquiry query from the saved login number and PIN plus the search
 * term, and starts GetSearchNumberDetails. A pull-to-refresh runs the task again against the last
 * query built. The task fetches the reply off the main thread, then on the main thread parses its
 * Data array into RefundModel rows in searchListArrayList, the list shared by the click, the
 * refresh and the adapter. It then either shows the rows in the RecyclerView or hides the list and
 * shows a toast. onCreateView must run first, because it creates the list, the dialog and the
 * refresh listener that the other paths use.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.SearchMobileAdapter;
import com.ixdavia.wallet.recharge.model.RefundModel;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchNumberFragment extends BaseFragment {


    String Message;
    RecyclerView recyclerView;
    String status;
    /**
     * Rows for the RecyclerView. The click and the refresh clear it before a new request, and the
     * task appends to it. The adapter is built over this same list object, not a copy.
     */
    ArrayList<RefundModel> searchListArrayList;
    SearchMobileAdapter searchMobileAdapter;
    RefundModel searchNumberModel;
    ProgressDialog progressDialog;
    /**
     * Written by the button click and read by the task on a background thread. The refresh handler
     * does not rebuild it, so a refresh repeats whatever query the last search built.
     */
    String number_url = "";
    String TAG = "SearchNumberFragment";
    @BindView(R.id.edit_complaint)
    EditText editNumber;
    @BindView(R.id.button_complaintok)
    Button buttonSearch;
    View view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public SearchNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the argument under the key "msg". Nothing in this class reads it back.
     */
    public static SearchNumberFragment newInstance(String param1) {
        SearchNumberFragment fragment = new SearchNumberFragment();
        Bundle args = new Bundle();
        args.putString("msg", param1);
        fragment.setArguments(args);
        return fragment;


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_searchnumber, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 12;


        // The stored login number and PIN go into shared AppUtils fields, with an empty string if
        // a key was never saved. The click handler later puts both into the inquiry query.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("unmaepref", "");
        AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("upinpref", "");

        // The list and the dialog are created here because the refresh callback, the click handler
        // and onPostExecute all use them without a null check.
        searchListArrayList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rv_Debit);
        swiperefresh(view);
        // The dialog cannot be cancelled, so after a search the user waits until onPostExecute
        // dismisses it. The refresh path never shows it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        return view;
    }

    private void swiperefresh(View v) {
        mSwipeRefreshLayout = v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The 100 ms post stops the refresh spinner, then clears the old rows and fetches
                // again. Results come back through the same onPostExecute as a button search.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        searchListArrayList.clear();
                        GetSearchNumberDetails searchTask = new GetSearchNumberDetails();
                        // On HONEYCOMB and later the thread-pool executor lets this task run
                        // alongside other AsyncTasks. Older versions use plain execute().
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else
                            searchTask.execute();


                    }
                }, 100);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimaryDark);
    }



    @OnClick(R.id.button_complaintok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_complaintok:
                hideKeyboardFrom(getActivity(), view);

                recyclerView.setVisibility(View.VISIBLE);
                searchListArrayList.clear();
                // An empty field only shows a toast; no request is sent and the dialog stays
                // hidden.
                if (editNumber.getText().length() <= 0) {
                    Toast.makeText(getActivity(), "Please Enter Valid Number", Toast.LENGTH_SHORT).show();

                } else {
                    String mobile = editNumber.getText().toString().trim();
                    progressDialog.show();
                    // The PIN travels in the query, so the request always goes over https
                    number_url = "https://recharge-api.example/ReCharge/AndroidApi.asmx/Inquiry?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO +
                            "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN + "&SearchMobileNo=" + mobile;
                    GetSearchNumberDetails searchTask = new GetSearchNumberDetails();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else
                        searchTask.execute();
                    // Clearing the field after the task starts is fine, because the query string
                    // was already built from the trimmed text.
                    editNumber.setText("");
                }


                break;


        }
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.search));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    /**
     * Runs the GET for number_url in the background, then parses and displays the reply on the
     * main thread.
     */
    private class GetSearchNumberDetails extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                // Any exception is swallowed and result stays null. onPostExecute uses that null
                // to choose the network-error toast.
                result = CustomHttpClient.executeHttpGet(number_url);

            } catch (Exception e) {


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
            Log.e(TAG, "response : " + res);
            // The dialog is dismissed before parsing, so a malformed reply does not leave it on
            // screen.
            progressDialog.dismiss();
            try {
                // A failed request yields null; parse it as empty so it ends in the JSON error path
                JSONObject jsonObj = new JSONObject(res != null ? res : "");
                // getString throws if Status or Message is missing, and getJSONArray throws if
                // Data is missing or is not an array. Any of these skips the loop, so no rows are
                // added.
                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");

                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);
                JSONArray jsonArray = jsonObj.getJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // optString returns an empty string for a missing field, so a record with
                    // missing fields still becomes a row.
                    String RechargeId = jsonObject1.optString("RechargeId");
                    String ServiceName = jsonObject1.optString("ServiceName");
                    String MobileNo = jsonObject1.optString("MobileNo");
                    String Status = jsonObject1.optString("Status");
                    String CreatedDate = jsonObject1.optString("CreatedDate");
                    String Surcharge = jsonObject1.optString("Surcharge");
                    String PersonalSurcharge = jsonObject1.optString("PersonalSurcharge");
                    String Incentive = jsonObject1.optString("Incentive");
                    String OpeningBal = jsonObject1.optString("OpeningBal");
                    String Amount = jsonObject1.optString("Amount");
                    String ClosingBal = jsonObject1.optString("ClosingBal");
                    String Commission = jsonObject1.optString("Commission");
                    String sStatus = jsonObject1.optString("sStatus");

                    searchNumberModel = new RefundModel();
                    searchNumberModel.setRechargeId(RechargeId);
                    // The shown serial number is 1-based: the first array element (i = 0) becomes
                    // "1" and the third becomes "3".
                    searchNumberModel.setI(String.valueOf(i + 1));
                    searchNumberModel.setServiceName(ServiceName);
                    searchNumberModel.setMobileNo(MobileNo);
                    searchNumberModel.setStatus(Status);
                    searchNumberModel.setCreatedDate(CreatedDate);
                    searchNumberModel.setSurcharge(Surcharge);
                    searchNumberModel.setPersonalSurcharge(PersonalSurcharge);
                    searchNumberModel.setIncentive(Incentive);
                    searchNumberModel.setOpeningBal(OpeningBal);
                    searchNumberModel.setAmount(Amount);
                    searchNumberModel.setClosingBal(ClosingBal);
                    searchNumberModel.setCommission(Commission);
                    searchNumberModel.setsStatus(sStatus);

                    // The shared searchNumberModel field is reassigned for each element, and each
                    // new object is appended. The list ends up holding distinct rows.
                    searchListArrayList.add(searchNumberModel);


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e(TAG, String.valueOf(searchListArrayList.size()));
            // An empty list covers a failed request, a parse error and an empty Data array. A null
            // reply shows the network message; anything else shows "Data Not Found".
            if (searchListArrayList.size() <= 0) {
                recyclerView.setVisibility(View.GONE);


                Toast.makeText(getActivity(), res == null ? "Network Error,Please try again" : "Data Not Found", Toast.LENGTH_SHORT).show();

            } else {

                // A fresh adapter and layout manager are set on each successful search instead of
                // notifying the old adapter.
                searchMobileAdapter = new SearchMobileAdapter(searchListArrayList, getActivity());
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

                recyclerView.setAdapter(searchMobileAdapter);
                recyclerView.scrollToPosition(searchListArrayList.size());


            }

        }
    }

    /**
     * Uses the clicked view's window token to close the soft keyboard before the request starts.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
