/*
 * Statement tab that fetches the user's RechargeReport and renders it with showReport, so the rows
 * come with success totals; newInstance stores its text under "msg".
 */
package com.ixdavia.wallet.recharge.fragments;

import org.json.JSONArray;
import org.json.JSONException;

/** Statement tab: every recharge, with the totals. */
public class REchargesFragment extends ReportFragment {

    public static REchargesFragment newInstance(String text) {
        return withMsg(new REchargesFragment(), text);
    }

    @Override
    String url() {
        return report("RechargeReport?");
    }

    @Override
    int show(Object data) throws JSONException {
        return showReport((JSONArray) data);
    }
}
