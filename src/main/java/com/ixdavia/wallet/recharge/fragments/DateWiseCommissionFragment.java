/*
 * A dated ReportFragment over the recharge report: show counts the successful recharges of each
 * day and sums their commission, lists one row per day and writes the grand total into
 * ReportFragment's total view.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.model.ModelClassRechargeReport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The commission earned on the recharges of each day between two days. */
public class DateWiseCommissionFragment extends ReportFragment {

    @Override
    String url() {
        return report("RechargeReport?");
    }

    @Override
    int title() {
        return R.string.datewise_commission;
    }

    @Override
    boolean dated() {
        return true;
    }

    @Override
    int show(Object data) throws JSONException {
        // LinkedHashMap keeps days in the order they first appear in the reply; each value is
        // {count, commission sum}.
        Map<String, double[]> days = new LinkedHashMap<>();
        double commission = 0;
        JSONArray rows = (JSONArray) data;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject o = rows.getJSONObject(i);
            ModelClassRechargeReport r = new ModelClassRechargeReport();
            r.setRequestDate(o.optString("RequestDate"));
            r.setCommission(o.optString("Commission"));
            r.setStatus(o.getInt("Status"));
            // Only Status 1 is counted; other rows are read but skipped. getInt throws if Status
            // is missing.
            if (Integer.valueOf(1).equals(r.getStatus())) {
                // The first 10 characters of RequestDate form the day key, so RequestDate must be
                // at least that long.
                String day = r.getRequestDate().substring(0, 10);
                if (!days.containsKey(day)) {
                    days.put(day, new double[2]);
                }
                days.get(day)[0]++;
                // Commission must parse as a number. For example, two counted rows on one day with
                // 1.5 and 2.25 give "2 Recharges  Commission Rs 3.75".
                days.get(day)[1] += Double.parseDouble(r.getCommission());
                commission += Double.parseDouble(r.getCommission());
            }
        }
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, double[]> day : days.entrySet()) {
            // Locale.US keeps a dot as decimal separator whatever the device locale.
            list.add(String.format(Locale.US, "%s  %d Recharges  Commission Rs %.2f", day.getKey(), (int) day.getValue()[0], day.getValue()[1]));
        }
        total.setText(String.format(Locale.US, "Total Commission Rs %.2f", commission));
        return showRows(list);
    }
}
