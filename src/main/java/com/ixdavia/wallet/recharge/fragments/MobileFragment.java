/*
 * Shows the prepaid operators from MobileFragmentproceed's name and image arrays in a grid, above
 * the balance bar. Tapping a cell saves its position under the posoperator preference. It then
 * replaces the container with a new MobileFragmentproceed and adds the step to the back stack, so
 * Back returns to this grid. The saved position is the only value passed between the two screens,
 * so it must index the same arrays the grid was built from.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.MenuArrayAdapterRecharge;
import com.ixdavia.wallet.recharge.utils.AppUtils;

/** The prepaid operator grid; a tap stores the operator and opens MobileFragmentproceed. */
public class MobileFragment extends BaseFragment {
    @BindView(R.id.gridView1dth)
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 3;
        readLogin();
        showBalanceBar(view);

        gridView.setAdapter(new MenuArrayAdapterRecharge(getActivity(), MobileFragmentproceed.mobileProviderArray,
                MobileFragmentproceed.mobileProviderArrayImages));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commit writes synchronously, so the index is stored before the transaction below
                // runs.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("posoperator", position).commit();
                // The back-stack entry is named after HomeFragment, not this class.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MobileFragmentproceed())
                        .addToBackStack(HomeFragment.class.getName()).commit();
            }
        });
        return view;
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.recharge));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
