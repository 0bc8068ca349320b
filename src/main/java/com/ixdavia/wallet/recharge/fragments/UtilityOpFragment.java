/*
 * Broadband bill page: three operator names with drawables paired by index, plus the broadband
 * title; it keeps BillFragment's codes().
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

public class UtilityOpFragment extends BillFragment {

    @Override
    String[] names() {
        return new String[]{"AirtelBroadband", "BSNLBroadband", "ACTFibernet"};
    }

    @Override
    Integer[] images() {
        return new Integer[]{R.drawable.airtel, R.drawable.bsnl, R.drawable.broadband};
    }

    @Override
    int title() {
        return R.string.broadband;
    }
}
