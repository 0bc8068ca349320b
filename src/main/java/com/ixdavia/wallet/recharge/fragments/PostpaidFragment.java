/*
 * Postpaid bill page. It gives BillFragment five operator names and five drawables that pair by
 * index, so entry 2 matches "IdeaPostpaid" with the idea drawable, plus the postpaid title.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

public class PostpaidFragment extends BillFragment {

    @Override
    String[] names() {
        return new String[]{"AirtelPostpaid", "BSNLPostpaid", "IdeaPostpaid", "VodafonePostpaid", "JioPostpaid"};
    }

    @Override
    Integer[] images() {
        return new Integer[]{R.drawable.airtel, R.drawable.bsnl, R.drawable.idea, R.drawable.vodafone, R.drawable.reliancejio};
    }

    @Override
    int title() {
        return R.string.postpaid;
    }
}
