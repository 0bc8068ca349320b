/*
 * Configures BillFragment for landline bills: three operator names with images in the same order,
 * the landline title, and true from withStdCode.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

public class LandlineFragment extends BillFragment {

    @Override
    String[] names() {
        return new String[]{"BSNLLandline", "MTNLLandline", "AirtelLandline"};
    }

    @Override
    Integer[] images() {
        return new Integer[]{R.drawable.bsnl, R.drawable.mtnl, R.drawable.airtel};
    }

    @Override
    int title() {
        return R.string.landline;
    }

    @Override
    boolean withStdCode() {
        return true;
    }
}
