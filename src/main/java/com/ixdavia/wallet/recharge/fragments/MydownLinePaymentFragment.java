/*
 * A statement tab that loads DownlinePaymentReport and shows one numbered row per payment: amount,
 * receiving user and client id, transfer id, then date and balance. It builds rows the same way as
 * the top-up tab, except for the direction word and the extra client id.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.model.MydownLinePaymentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Statement tab: the balance this user moved to its downline. */
public class MydownLinePaymentFragment extends ReportFragment {

    /**
     * Built through withMsg, like MyTopUpFragment.newInstance.
     */
    public static MydownLinePaymentFragment newInstance(String text) {
        return withMsg(new MydownLinePaymentFragment(), text);
    }

    @Override
    String url() {
        return report("DownlinePaymentReport?");
    }

    @Override
    int show(Object data) throws JSONException {
        JSONArray paid = (JSONArray) data;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < paid.length(); i++) {
            JSONObject o = paid.getJSONObject(i);
            MydownLinePaymentModel m = new MydownLinePaymentModel();
            m.setI(String.valueOf(i + 1));
            m.setAmount(o.optString("Amount"));
            m.setCurrentAmount(o.optString("CurrentAmount"));
            m.setUserName(o.optString("UserName"));
            m.setClientId(o.optString("ClientId"));
            m.setPayTrfId(o.optString("PayTrfId"));
            m.setCreatedDate(o.optString("CreatedDate"));
            // For example, a first entry with Amount 200, UserName B, ClientId 12 and PayTrfId 9
            // begins 1. Rs 200 to B (12)  Id 9. Missing fields print as empty strings.
            rows.add(m.getI() + ". Rs " + m.getAmount() + " to " + m.getUserName() + " (" + m.getClientId() + ")  Id " + m.getPayTrfId() + "\n"
                    + m.getCreatedDate() + "  Balance Rs " + m.getCurrentAmount());
        }
        return showRows(rows);
    }
}
