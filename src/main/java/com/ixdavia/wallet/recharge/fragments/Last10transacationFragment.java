/*
 * Configures ReportFragment to load the Last10Recharge report under the current-recharge title and
 * passes the reply data to showRecharges, which requires it to be a JSONArray.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

import org.json.JSONArray;
import org.json.JSONException;

/** The last ten recharges of this user. */
public class Last10transacationFragment extends ReportFragment {

    @Override
    String url() {
        return report("Last10Recharge?");
    }

    @Override
    int title() {
        return R.string.current_recharge;
    }

    @Override
    int show(Object data) throws JSONException {
        return showRecharges((JSONArray) data);
    }
}
