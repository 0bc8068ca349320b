/*
 * A ReportFragment statement tab that reads the DayBook report and turns its first element into
 * one multi-line row of date, opening balance, recharges, commission, purchases, payments and
 * closing balance.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.model.DailyStatementsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Statement tab: today's balance, sales, commission and payments. */
public class DailyFragment extends ReportFragment {

    /**
     * Builds the tab through ReportFragment's withMsg with the given text.
     */
    public static DailyFragment newInstance(String text) {
        return withMsg(new DailyFragment(), text);
    }

    @Override
    String url() {
        return report("DayBook?");
    }

    @Override
    int show(Object data) throws JSONException {
        // Only element 0 is used; an empty array makes getJSONObject throw JSONException, which
        // show passes on to its caller.
        JSONObject o = ((JSONArray) data).getJSONObject(0);
        DailyStatementsModel day = new DailyStatementsModel();
        // getString and getDouble throw on a missing key or, for getDouble, a non-numeric value,
        // so every field must be present.
        day.setCreatedDate(o.getString("CreatedDate"));
        day.setOpeningbal(o.getDouble("openingbal"));
        day.setBookingin(o.getDouble("Bookingin"));
        day.setCompayin(o.getDouble("compayin"));
        day.setPaymentin(o.getDouble("paymentin"));
        day.setPaymentout(o.getDouble("paymentout"));
        day.setClosingbal(o.getDouble("closingbal"));
        List<String> rows = new ArrayList<>();
        rows.add(day.getCreatedDate() + "\nOpening Rs " + day.getOpeningbal() + "\nRecharges Rs " + day.getBookingin() + "\nCommission Rs "
                + day.getCompayin() + "\nPurchase Rs " + day.getPaymentin() + "\nPayment Rs " + day.getPaymentout() + "\nClosing Rs "
                + day.getClosingbal());
        return showRows(rows);
    }
}
