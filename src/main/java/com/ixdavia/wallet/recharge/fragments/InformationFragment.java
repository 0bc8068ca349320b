/*
 * Shows the logged-in user's name, mobile, type and balance as four labelled lines read from the
 * default shared preferences, with no request to the service. A missing key shows as an empty
 * value after its label. The text is built once in onCreateView, so it does not change while the
 * screen stays open.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

/** The account details stored at login. */
public class InformationFragment extends BaseFragment {
    @BindView(R.id.text_information)
    TextView information;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 25;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Balance is whatever was last stored under UN_AMOUNT, so it is only as current as that
        // stored value.
        information.setText("Name : " + prefs.getString(AppUtils.UN_PREFERENCE, "")
                + "\nMobile : " + prefs.getString(AppUtils.USERNAME_PREFERENCE, "")
                + "\nType : " + prefs.getString(AppUtils.UT_PREFERENCE, "")
                + "\nBalance : " + prefs.getString(AppUtils.UN_AMOUNT, ""));
        return view;
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.information));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
