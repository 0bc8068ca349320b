package com.ixdavia.wallet.recharge.fragments;

import android.support.v4.app.Fragment;

/**
 * A page of BaseActivity or BaseNavigationActivity. Each page sets up its host's toolbar when it
 * shows.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void setToolbarForFragment();

    @Override
    public void onResume() {
        super.onResume();
        setToolbarForFragment();
    }
}
