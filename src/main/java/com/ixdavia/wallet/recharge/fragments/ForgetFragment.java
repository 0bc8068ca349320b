/*
 * Asks the service for the PIN of a mobile number, then leads back to the login page. The click
 * handler checks for a ten-character number and builds a recharge-style request whose message is
 * the FPIN command. It shows the reply text in a dialog whose OK button opens the login page. The
 * toolbar back button also returns to login. This screen casts its host to BaseActivity rather
 * than the navigation activity and makes the app bar visible.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.ixdavia.wallet.recharge.activity.BaseActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.net.URLEncoder;

/** Forgot PIN: the service sends the PIN of a registered mobile number. */
public class ForgetFragment extends BaseFragment {
    @BindView(R.id.customer)
    EditText mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 1;
        return view;
    }

    @OnClick(R.id.btn_frgtsubmit)
    public void onClick(View view) {
        String mobileNo = mobile.getText().toString().trim();
        // Length after trimming is the only check made here; exactly ten characters pass.
        if (mobileNo.length() != 10) {
            Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number typed here fills the mobile placeholder, not a stored login number, and only
        // the FPIN command is URL-encoded.
        String url = AppUtils.RECHARGE_REQUEST_URL + AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                .replace("<mobile_number>", mobileNo).replace("<message>", URLEncoder.encode("FPIN"));
        request(withScheme(url), new Reply() {
            @Override
            public void onReply(String res) {
                // A null reply is shown as the network error text, and any other reply is shown
                // verbatim. Either way, OK leads back to login.
                new AlertDialog.Builder(getActivity()).setTitle("Info")
                        .setMessage(res != null ? res : "Sorry!! Network Error Please Try Again.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity) getActivity()).openLoginPage();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseActivity) getActivity()).getAppbarLayout().setVisibility(View.VISIBLE);
        ((BaseActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.forget));
        ((BaseActivity) getActivity()).getImgToolBarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).openLoginPage();
            }
        });
    }
}
