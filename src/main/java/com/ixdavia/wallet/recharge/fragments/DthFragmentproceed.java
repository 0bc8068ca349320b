/*
 * Serves the DTH operator picked on DthFragment, read by index from the posoperator preference: a
 * recharge sent through confirmAndSend, and four lookups (customer info, plans, R-offer, heavy
 * refresh) sent through lookUp. optt is set in onCreateView and used by every request, so clicks
 * can only be handled once the view exists. lookUp parses each reply and routes it, by the id of
 * the button that asked, to a dialog or a toast. A plan picked from the plans dialog fills
 * dthAmount.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.model.ModelClassRoffer;
import com.ixdavia.wallet.recharge.model.ModelPlanMainDTH;
import com.ixdavia.wallet.recharge.model.ModelPlanSubDTH;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Bound by DthFragmentproceed_ViewBinding: recharge, customer info, plans, R-offer and heavy refresh of one DTH operator. */
public class DthFragmentproceed extends BaseFragment {
    TextInputEditText customer;
    TextInputLayout inputCustomer;
    TextInputEditText dthAmount;
    TextInputLayout inputDthAmount;
    Button buttonDth;
    Button dthbtncustinfo;
    Button rechbtprepaidplandth;
    Button rechbtdthroffer;
    Button rechbtdthheavy;
    /**
     * news, tv_rs and progressBar form the balance row that showNews and showBalance fill.
     */
    TextView news;
    TextView tv_rs;
    ProgressBar progressBar;
    TextView textoperator;
    ImageView imageoperator;

    /**
     * The operator name: part of the recharge message, URL-encoded into every lookup, and the
     * plans dialog's title.
     */
    private String optt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dthproceed, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 17;
        // Must run before showBalance and before any request, since they read the number and PIN
        // from AppUtils.
        SharedPreferences prefs = readLogin();
        // Defaults to 0 when nothing is stored; indexes both dthProviders and dthProvidersImages,
        // which must stay parallel.
        int posopt = prefs.getInt("posoperator", 0);
        optt = DthFragment.dthProviders[posopt];
        textoperator.setText(optt);
        imageoperator.setImageResource(DthFragment.dthProvidersImages[posopt]);
        showNews(news);
        showBalance(tv_rs, progressBar);
        return view;
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.rechargedth));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    public void onClick(View view) {
        String customerId = customer.getText().toString().trim();
        // Every button needs a customer ID except the plans button, whose lookup takes only the
        // operator.
        if (customerId.length() <= 0 && view.getId() != R.id.rechbtprepaidplandth) {
            Toast.makeText(getActivity(), "Invalid Customer ID.", Toast.LENGTH_LONG).show();
            return;
        }
        // Encoded once for the lookup URLs; the recharge message instead uses the raw ID and is
        // encoded as a whole.
        String tel = URLEncoder.encode(customerId);
        String opr = URLEncoder.encode(optt);
        // A click from any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.button_dth:
                if (dthAmount.getText().length() <= 0) {
                    Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                    break;
                }
                // For example, operator X, ID 1234567890 and amount 300 give "Rr X 1234567890
                // 300"; unlike BillFragment, the PIN travels in its own <pinnumber> parameter, not
                // in the message.
                String message = "Rr " + optt + " " + customerId + " " + dthAmount.getText().toString();
                String url = AppUtils.DTH_PAYMENT_REQUEST_URL + AppUtils.DTH_PAYMENT_REQUEST_URL_PARAMETERS
                        .replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO).replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
                        .replace("<comm>", URLEncoder.encode(message));
                // After the Info dialog a fresh DthFragment replaces this page.
                confirmAndSend(message, withScheme(url), new DthFragment());
                break;
            case R.id.dthbtncustinfo:
                // Each lookup template takes the customer ID in <mobi> and the operator in <optr>.
                lookUp(AppUtils.DTH_INFO_URL.replace("<mobi>", tel).replace("<optr>", opr), view.getId());
                break;
            case R.id.rechbtprepaidplandth:
                lookUp(AppUtils.DTH_PLANSIMPLE_URL.replace("<optr>", opr), view.getId());
                break;
            case R.id.rechbtdthroffer:
                lookUp(AppUtils.DTH_ROFFER_URL.replace("<mobi>", tel).replace("<optr>", opr), view.getId());
                break;
            case R.id.rechbtdthheavy:
                lookUp(AppUtils.DTH_HEAVYREFRESH_URL.replace("<mobi>", tel).replace("<optr>", opr), view.getId());
                break;
        }
    }

    /** Reads the plan service and shows its answer for the button that asked. */
    private void lookUp(String url, final int button) {
        // A null reply makes new JSONObject fail, so a network failure, a missing key or bad JSON
        // all end in the "Plan Not Available" toast.
        request(url, new Reply() {
            @Override
            public void onReply(String resp) {
                try {
                    JSONObject jo = new JSONObject(resp);
                    // The plans reply is used without checking its status; the other three lookups
                    // need status "1".
                    if (button == R.id.rechbtprepaidplandth) {
                        showPlans(jo.getJSONObject("records"));
                    } else if (!jo.optString("status").equals("1")) {
                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                    } else if (button == R.id.dthbtncustinfo) {
                        // Customer info shows only the first record.
                        showCustomerInfo(jo.getString("tel") + " - " + jo.getString("operator"), jo.getJSONArray("records").getJSONObject(0));
                    } else if (button == R.id.rechbtdthroffer) {
                        showOffers(jo.getString("tel") + " - " + jo.getString("operator"), jo.getJSONArray("records"));
                    } else {
                        // Only the heavy refresh button reaches this branch; its records is a
                        // single object, not an array.
                        JSONObject record = jo.getJSONObject("records");
                        new AlertDialog.Builder(getActivity()).setTitle("Info")
                                .setMessage(record.getString("customerName") + "\n" + record.getString("desc"))
                                .setPositiveButton("OK", null).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Plan Not Available", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Any missing key throws before the dialog is shown, and lookUp turns that into its toast.
     */
    private void showCustomerInfo(String title, JSONObject record) throws Exception {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dthcustinfodialog);
        // Widens the dialog to the full screen width; its height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.textcustinfottl)).setText("DTH Customer Info");
        ((TextView) dialog.findViewById(R.id.textdthoperator)).setText(title);
        ((TextView) dialog.findViewById(R.id.textdthcustname)).setText("Name : " + record.getString("customerName"));
        ((TextView) dialog.findViewById(R.id.textdthstatus)).setText("Status : " + record.getString("status"));
        ((TextView) dialog.findViewById(R.id.textdthmonthrech)).setText("Monthly Recharge : " + record.getString("MonthlyRecharge"));
        ((TextView) dialog.findViewById(R.id.textdthbalance)).setText("Balance : " + record.getString("Balance"));
        ((TextView) dialog.findViewById(R.id.textdthplan)).setText("Plan : " + record.getString("planname"));
        ((TextView) dialog.findViewById(R.id.textdthnextrech)).setText("Next Recharge : " + record.getString("NextRechargeDate"));
        // dialog is final so the close view's listener can dismiss it.
        dialog.findViewById(R.id.textdthcustclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showOffers(String title, JSONArray records) throws Exception {
        // Each record must carry rs and desc; otherwise getString throws and no dialog appears.
        List<ModelClassRoffer> offers = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            ModelClassRoffer mcr = new ModelClassRoffer();
            mcr.setRs(records.getJSONObject(i).getString("rs"));
            mcr.setDesc(records.getJSONObject(i).getString("desc"));
            offers.add(mcr);
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rofferdialog);
        ((TextView) dialog.findViewById(R.id.txtHeaderoff)).setText(title);
        ((ListView) dialog.findViewById(R.id.ListViewoff))
                .setAdapter(new MobileFragmentproceed.TansAdapteroffh(getActivity(), offers, dialog, dthAmount));
        dialog.show();
    }

    /** Lists the plans of every category; a tap fills the plan's price into the amount. */
    private void showPlans(JSONObject records) throws Exception {
        // records maps each category name to its array of plans, and each plan needs plan_name, rs
        // and desc.
        List<ModelPlanMainDTH> mainplanlist = new ArrayList<>();
        for (Iterator<String> it = records.keys(); it.hasNext(); ) {
            ModelPlanMainDTH mpm = new ModelPlanMainDTH();
            mpm.setCategory(it.next());
            JSONArray plans = records.getJSONArray(mpm.getCategory());
            List<ModelPlanSubDTH> subplanlist = new ArrayList<>();
            for (int i = 0; i < plans.length(); i++) {
                ModelPlanSubDTH mps = new ModelPlanSubDTH();
                mps.setPlan_name(plans.getJSONObject(i).getString("plan_name"));
                mps.setRs(plans.getJSONObject(i).getString("rs"));
                mps.setDesc(plans.getJSONObject(i).getString("desc"));
                subplanlist.add(mps);
            }
            mpm.setPlandetails(subplanlist);
            mainplanlist.add(mpm);
        }
        // all is filled in the same order as rows, so the tapped index picks the matching plan:
        // with two plans under A and one under B, row 2 is B's plan and its price goes into
        // dthAmount.
        final List<ModelPlanSubDTH> all = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (ModelPlanMainDTH mpm : mainplanlist) {
            for (ModelPlanSubDTH mps : mpm.getPlandetails()) {
                all.add(mps);
                rows.add(mpm.getCategory() + " : " + mps.getPlan_name() + "  Rs " + mps.getRs() + "\n" + mps.getDesc());
            }
        }
        // An empty records object, or categories with only empty arrays, give the toast instead of
        // an empty dialog.
        if (all.isEmpty()) {
            Toast.makeText(getActivity(), "Plan Not Available", Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle(optt)
                .setItems(rows.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dthAmount.setText(all.get(which).getRs());
                    }
                }).show();
    }
}
