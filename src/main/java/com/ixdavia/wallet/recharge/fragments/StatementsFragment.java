/*
 * Statement tab that fetches the Statement report, whose Data is an object holding Credit and
 * Debit arrays. It lists them as text rows, all credits first and then all debits, prefixed "Cr"
 * or "Dr". The combined count is what decides whether load shows "Data Not Found".
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.model.CreditListModel;
import com.ixdavia.wallet.recharge.model.DebitlistModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Statement tab: the credits and debits of this user. */
public class StatementsFragment extends ReportFragment {

    public static StatementsFragment newInstance(String text) {
        return withMsg(new StatementsFragment(), text);
    }

    @Override
    String url() {
        return report("Statement?");
    }

    @Override
    int show(Object data) throws JSONException {
        // Both arrays are required: if either key is missing, or Data is not an object, the
        // exception reaches load's catch and the list is emptied even when the other array had
        // rows.
        JSONArray credits = ((JSONObject) data).getJSONArray("Credit");
        JSONArray debits = ((JSONObject) data).getJSONArray("Debit");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < credits.length(); i++) {
            JSONObject o = credits.getJSONObject(i);
            CreditListModel c = new CreditListModel();
            c.setCreditTypeName(o.optString("CreditTypeName"));
            c.setAmount(o.optString("Amount"));
            c.setCurrentAmount(o.optString("CurrentAmount"));
            c.setUserName(o.optString("UserName"));
            c.setCreatedDate(o.optString("CreatedDate"));
            // Each value passes through the model as read, so a credit of type Topup for 500 reads
            // "Cr Topup  Rs 500  <user>\n<date>  Balance Rs <current>".
            rows.add("Cr " + c.getCreditTypeName() + "  Rs " + c.getAmount() + "  " + c.getUserName() + "\n" + c.getCreatedDate()
                    + "  Balance Rs " + c.getCurrentAmount());
        }
        for (int i = 0; i < debits.length(); i++) {
            JSONObject o = debits.getJSONObject(i);
            DebitlistModel d = new DebitlistModel();
            d.setDebitTypeName(o.optString("DebitTypeName"));
            d.setAmount(o.optString("Amount"));
            d.setCurrentAmount(o.optString("CurrentAmount"));
            d.setUserName(o.optString("UserName"));
            d.setCreatedDate(o.optString("CreatedDate"));
            rows.add("Dr " + d.getDebitTypeName() + "  Rs " + d.getAmount() + "  " + d.getUserName() + "\n" + d.getCreatedDate()
                    + "  Balance Rs " + d.getCurrentAmount());
        }
        return showRows(rows);
    }
}
