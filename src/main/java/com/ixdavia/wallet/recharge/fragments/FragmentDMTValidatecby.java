/*
 * Checks a money-transfer sender's mobile number with the service and, when the service accepts
 * it, saves the remitter details. The request carries the AppUtils mobile and PIN plus the sender
 * number typed here. A reply with Status True writes the remitter id, the sender number, the
 * pincode and the consumed limit to the default shared preferences. It then shows those with the
 * name and remaining limit in a dialog. Any other status shows only the service's Message.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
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

import org.json.JSONObject;

/** Money transfer: validates the sender's mobile with the service and keeps the remitter. */
public class FragmentDMTValidatecby extends BaseFragment {
    @BindView(R.id.customer)
    EditText senderMobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dmtvalidate, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 24;
        readLogin();
        return view;
    }

    @OnClick(R.id.btn_frgtsubmit)
    public void onClick(View view) {
        final String mobileNo = senderMobile.getText().toString().trim();
        // Exactly ten characters after trimming are required before any request is made.
        if (mobileNo.length() != 10) {
            Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing is URL-encoded here: the three values go into the template as typed or as held
        // in AppUtils.
        String url = AppUtils.Validate_cyber_DMT11.replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).replace("<validation_mobileno>", mobileNo);
        request(withScheme(url), new Reply() {
            @Override
            public void onReply(String res) {
                String message;
                try {
                    JSONObject jsonObj = new JSONObject(res);
                    message = jsonObj.getString("Message");
                    // The comparison is exact and case-sensitive, so any Status other than the
                    // string True shows only Message.
                    if (jsonObj.getString("Status").equals("True")) {
                        JSONObject data = jsonObj.getJSONObject("Data");
                        // All getString arguments are evaluated before commit runs. If RemitterId,
                        // Pincode or ConsumedLimit is missing, the call throws and nothing is
                        // saved.
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putString(AppUtils.remitterId_PREF, data.getString("RemitterId"))
                                .putString(AppUtils.VALIDATE_MOB_PREF, mobileNo)
                                .putString(AppUtils.pincode_PREF, data.getString("Pincode"))
                                .putString(AppUtils.ConsumedLimit_PREF, data.getString("ConsumedLimit")).commit();
                        message += "\nName : " + data.getString("Name") + "\nRemitter Id : " + data.getString("RemitterId")
                                + "\nConsumed Limit : " + data.getString("ConsumedLimit") + "\nRemaining Limit : " + data.getString("RemainingLimit");
                    }
                } catch (Exception e) {
                    // Any failure lands here, such as a null or non-JSON reply or a missing field.
                    // It replaces the message even when preferences were already saved because
                    // only Name or RemainingLimit was absent.
                    message = "Sorry!! Network Error Please Try Again.";
                }
                new AlertDialog.Builder(getActivity()).setTitle("Info").setMessage(message).setPositiveButton("OK", null).show();
            }
        });
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.moneytransfer));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
