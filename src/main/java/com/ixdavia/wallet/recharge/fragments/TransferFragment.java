/*
 * Retailer-list page. It fetches the user's child tree and shows one text row per downline member,
 * giving name, type, mobile, balance and parent mobile; it is undated, so it loads as soon as it
 * opens.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The retailer list: this user's downline, from the child tree service. */
public class TransferFragment extends ReportFragment {

    @Override
    String url() {
        // Fills the CHILDTREE template with the user's mobile and PIN, puts "0" in <uid>, and uses
        // the user's mobile again for <umob>; load adds the scheme through withScheme.
        return AppUtils.CHILDTREE_URL_PARAMETERS.replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replace("<uid>", "0").replace("<umob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
    }

    @Override
    int title() {
        return R.string.retailer_list;
    }

    @Override
    int show(Object data) throws JSONException {
        JSONArray children = (JSONArray) data;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < children.length(); i++) {
            JSONObject child = children.getJSONObject(i);
            rows.add(child.optString("UserName") + " (" + child.optString("Type") + ")\n" + child.optString("MobileNo")
                    + "  Rs " + child.optString("Balance") + "  under " + child.optString("ParentMobileNo"));
        }
        return showRows(rows);
    }
}
