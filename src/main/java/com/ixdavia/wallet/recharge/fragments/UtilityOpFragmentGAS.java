/*
 * Gas bill page. It follows the electricity page's pattern but returns FragmentRechargeEleinfo's
 * gas name, drawable and code arrays, with the gas title.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

public class UtilityOpFragmentGAS extends BillFragment {

    @Override
    String[] names() {
        return FragmentRechargeEleinfo.gasProviderArray;
    }

    @Override
    Integer[] images() {
        return FragmentRechargeEleinfo.gasProvidersImages;
    }

    @Override
    String[] codes() {
        return FragmentRechargeEleinfo.gasProvidersinfo;
    }

    @Override
    int title() {
        return R.string.gas;
    }
}
