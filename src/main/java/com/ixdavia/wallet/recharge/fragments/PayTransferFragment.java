/*
 * Payment-transfer page. It checks for a 10-character mobile and a non-empty amount, then builds a
 * message of the form "PT <mobile> <amount>" and hands it to confirmAndSend together with a
 * request URL. The URL carries the message URL-encoded with the user's PIN appended, but the text
 * passed to confirmAndSend leaves the PIN out.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.net.URLEncoder;

/** Moves balance to a downline user's mobile. */
public class PayTransferFragment extends BaseFragment {
    @BindView(R.id.customer)
    EditText mobile;
    @BindView(R.id.bill_amount)
    EditText amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paytransfer, container, false);
        ButterKnife.bind(this, view);
        // Sets the shared static page marker to 13; the titled report pages set it to 11 the same
        // way.
        AppUtils.position = 13;
        readLogin();
        showBalanceBar(view);
        return view;
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View view) {
        String mobileNo = mobile.getText().toString().trim();
        // The length is tested after trim, so "98765 43210" with an inner space (11 characters)
        // fails; nothing here checks that the characters are digits.
        if (mobileNo.length() != 10) {
            Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
        } else if (amount.getText().length() <= 0) {
            Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
        } else {
            String message = "PT " + mobileNo + " " + amount.getText().toString();
            // Fills the template's <mobile_number> and <message> placeholders; for mobile
            // 9876500003 and amount 400, the encoded message starts "PT+9876500003+400+", since
            // URLEncoder turns spaces into plus signs, and the PIN follows.
            String url = AppUtils.RECHARGE_REQUEST_URL + AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                    .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                    .replace("<message>", URLEncoder.encode(message + " " + AppUtils.RECHARGE_REQUEST_PIN));
            confirmAndSend(message, withScheme(url), new PayTransferFragment());
        }
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.paytransfer));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
