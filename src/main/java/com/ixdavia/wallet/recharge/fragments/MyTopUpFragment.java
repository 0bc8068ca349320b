/*
 * A statement tab that loads TopUpReport and shows one numbered row per entry: amount, source user
 * and transfer id, then date and resulting balance.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.model.MyTopUpModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Statement tab: the balance this user bought from the user above. */
public class MyTopUpFragment extends ReportFragment {

    /**
     * Creates the tab with its text through withMsg, the same factory the downline payment tab
     * uses.
     */
    public static MyTopUpFragment newInstance(String text) {
        return withMsg(new MyTopUpFragment(), text);
    }

    @Override
    String url() {
        return report("TopUpReport?");
    }

    @Override
    int show(Object data) throws JSONException {
        JSONArray topups = (JSONArray) data;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < topups.length(); i++) {
            JSONObject o = topups.getJSONObject(i);
            MyTopUpModel m = new MyTopUpModel();
            // Numbering starts at 1 in reply order. For example, a first entry of Amount 500 from
            // user A with PayTrfId 7 begins 1. Rs 500 from A  Id 7.
            m.setI(String.valueOf(i + 1));
            m.setAmount(o.optString("Amount"));
            m.setCurrentAmount(o.optString("CurrentAmount"));
            m.setUserName(o.optString("UserName"));
            m.setPayTrfId(o.optString("PayTrfId"));
            m.setCreatedDate(o.optString("CreatedDate"));
            rows.add(m.getI() + ". Rs " + m.getAmount() + " from " + m.getUserName() + "  Id " + m.getPayTrfId() + "\n" + m.getCreatedDate()
                    + "  Balance Rs " + m.getCurrentAmount());
        }
        return showRows(rows);
    }
}
