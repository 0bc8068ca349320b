/*
 * Pays an insurance premium for the insurer chosen on the previous screen. The index stored under
 * posoperator picks the name and image from InsuranceFragment's arrays. The click handler checks
 * policy and amount, then builds an Rr command sent through the DTH payment URL. It hands a new
 * InsuranceFragment on to confirmAndSend.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.net.URLEncoder;

/** Pays a premium to the insurer InsuranceFragment stored, the way a DTH recharge is paid. */
public class InsuranceFragmentproceed extends BaseFragment {
    @BindView(R.id.textoperatordth)
    TextView textoperator;
    @BindView(R.id.imageoperatordth)
    ImageView imageoperator;
    @BindView(R.id.customer)
    TextInputEditText policy;
    @BindView(R.id.dth_amount)
    TextInputEditText amount;

    /**
     * Insurer name picked in onCreateView; it becomes the second field of the payment command.
     */
    private String optt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insproceed, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 18;
        SharedPreferences prefs = readLogin();
        // Defaults to index 0 when nothing was stored. The stored index must lie within
        // InsuranceFragment's name and image arrays.
        int posopt = prefs.getInt("posoperator", 0);
        optt = InsuranceFragment.dthProviders[posopt];
        textoperator.setText(optt);
        imageoperator.setImageResource(InsuranceFragment.dthProvidersImages[posopt]);
        showBalanceBar(view);
        return view;
    }

    @OnClick(R.id.button_dth)
    public void onClick(View view) {
        // The policy must be non-blank after trimming; the amount must be non-empty as typed.
        if (policy.getText().toString().trim().length() <= 0) {
            Toast.makeText(getActivity(), "Invalid Policy Number.", Toast.LENGTH_LONG).show();
        } else if (amount.getText().length() <= 0) {
            Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
        } else {
            // Fields are space-separated: for example, insurer X, policy 123 and amount 500 give
            // Rr X 123 500. The whole command is then URL-encoded into the comm placeholder.
            String message = "Rr " + optt + " " + policy.getText().toString().trim() + " " + amount.getText().toString();
            String url = AppUtils.DTH_PAYMENT_REQUEST_URL + AppUtils.DTH_PAYMENT_REQUEST_URL_PARAMETERS
                    .replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO).replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
                    .replace("<comm>", URLEncoder.encode(message));
            confirmAndSend(message, withScheme(url), new InsuranceFragment());
        }
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.utilityins));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
