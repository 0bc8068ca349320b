package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

/** Statement tab: every recharge, with the totals. */
public class REchargesFragment extends ReportFragment {

    public static REchargesFragment newInstance(String text) {
        REchargesFragment fragment = new REchargesFragment();
        Bundle args = new Bundle();
        args.putString("msg", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String report() {
        return "RechargeReport?";
    }

    @Override
    int show(Object data) throws JSONException {
        return showReport((JSONArray) data);
    }
}
