/*
 * Checks old, new and confirmed PIN, then sends a "CPIN new old" message through confirmAndSend,
 * with HomeFragment as the page shown afterwards. changedPin carries the new PIN from onClick to
 * replied, which BaseFragment calls with the reply before showing it. The new PIN is stored in the
 * preferences and in AppUtils only when the reply starts with the success text.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

/** Changes the PIN; once the service accepts it, the PIN the app keeps follows. */
public class ChangepinFragment extends BaseFragment {
    @BindView(R.id.et_oldpin)
    EditText oldPin;
    @BindView(R.id.et_newpin)
    EditText newPin;
    @BindView(R.id.et_confirmpin)
    EditText confirmPin;

    /**
     * Set on each valid tap, even if the user then cancels the confirmation; replied runs only
     * after a request was sent.
     */
    private String changedPin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changepin, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 15;
        readLogin();
        return view;
    }

    @OnClick(R.id.btn_changepin)
    public void onClick(View view) {
        String oldp = oldPin.getText().toString().trim();
        String newp = newPin.getText().toString().trim();
        if (oldp.length() <= 0) {
            Toast.makeText(getActivity(), "Invalid Old PIN.", Toast.LENGTH_SHORT).show();
        } else if (newp.length() != 4) {
            Toast.makeText(getActivity(), "New PIN must be 4 digits.", Toast.LENGTH_SHORT).show();
        } else if (!newp.equals(confirmPin.getText().toString().trim())) {
            Toast.makeText(getActivity(), "New PIN and Confirm PIN do not match.", Toast.LENGTH_SHORT).show();
        } else {
            changedPin = newp;
            // The old PIN takes the place of the trailing PIN other requests carry; for example,
            // new 1234 and old 9999 give "CPIN 1234 9999".
            String url = AppUtils.RECHARGE_REQUEST_URL + AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                    .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                    .replace("<message>", URLEncoder.encode("CPIN " + newp + " " + oldp));
            // The confirmation shows only "CPIN" and the new PIN followed by confirmAndSend's
            // mask, never the old PIN.
            confirmAndSend("CPIN " + newp, withScheme(url), new HomeFragment());
        }
    }

    @Override
    protected void replied(String res) {
        // A null reply, which means the service could not be reached, or any other text leaves the
        // stored PIN unchanged.
        if (res != null && res.startsWith("PIN Changed Successfully")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = prefs.edit().putString("upinpref", changedPin);
            // The remembered copy under "pasw" is rewritten only when rememberMe is set, so it
            // matches the new PIN.
            if (prefs.getBoolean("rememberMe", false)) {
                editor.putString("pasw", changedPin);
            }
            // commit writes synchronously, so the PIN is saved before the Info dialog appears.
            editor.commit();
            // Updated in memory too, so requests made before the next readLogin already carry the
            // new PIN.
            AppUtils.RECHARGE_REQUEST_PIN = changedPin;
        }
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.changepin));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
