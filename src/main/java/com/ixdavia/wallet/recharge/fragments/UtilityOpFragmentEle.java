/*
 * Electricity bill page. It returns FragmentRechargeEleinfo's static electricity name, drawable
 * and code arrays by reference, so the same array objects are shared with that class.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

public class UtilityOpFragmentEle extends BillFragment {

    @Override
    String[] names() {
        return FragmentRechargeEleinfo.eleProviderArray;
    }

    @Override
    Integer[] images() {
        return FragmentRechargeEleinfo.eleProvidersImages;
    }

    @Override
    String[] codes() {
        return FragmentRechargeEleinfo.eleProvidersinfo;
    }

    @Override
    int title() {
        return R.string.electricity;
    }
}
