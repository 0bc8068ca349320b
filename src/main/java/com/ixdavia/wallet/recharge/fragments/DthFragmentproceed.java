package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

/** Bound by DthFragmentproceed_ViewBinding. */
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
    TextView news;
    TextView tv_rs;
    ProgressBar progressBar;
    TextView textoperator;
    ImageView imageoperator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dthproceed, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 17;
        return view;
    }

    public void onClick(View view) {
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.rechargedth));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
