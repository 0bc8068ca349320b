/*
 * Statement tab that fetches RefundReport and renders its Data array through showRecharges, so the
 * rows appear as RefundModel cards in the RecyclerView rather than as text rows.
 */
package com.ixdavia.wallet.recharge.fragments;

import org.json.JSONArray;
import org.json.JSONException;

/** Statement tab: the recharges that were refunded. */
public class RefundListFragment extends ReportFragment {

    public static RefundListFragment newInstance(String text) {
        return withMsg(new RefundListFragment(), text);
    }

    @Override
    String url() {
        return report("RefundReport?");
    }

    @Override
    int show(Object data) throws JSONException {
        return showRecharges((JSONArray) data);
    }
}
