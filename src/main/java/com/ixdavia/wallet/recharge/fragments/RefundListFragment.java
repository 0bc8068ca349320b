package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

/** Statement tab: the recharges that were refunded. */
public class RefundListFragment extends ReportFragment {

    public static RefundListFragment newInstance(String text) {
        RefundListFragment fragment = new RefundListFragment();
        Bundle args = new Bundle();
        args.putString("msg", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String report() {
        return "RefundReport?";
    }

    @Override
    int show(Object data) throws JSONException {
        return showRecharges((JSONArray) data);
    }
}
