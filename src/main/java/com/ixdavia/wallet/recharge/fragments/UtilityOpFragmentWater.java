/*
 * Water bill page: three board names, each paired with the same utilitywater drawable, and the
 * water title; it doesn't override codes().
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

public class UtilityOpFragmentWater extends BillFragment {

    @Override
    String[] names() {
        return new String[]{"DelhiJalBoard", "MumbaiWater", "BangaloreWater"};
    }

    @Override
    Integer[] images() {
        return new Integer[]{R.drawable.utilitywater, R.drawable.utilitywater, R.drawable.utilitywater};
    }

    @Override
    int title() {
        return R.string.water;
    }
}
