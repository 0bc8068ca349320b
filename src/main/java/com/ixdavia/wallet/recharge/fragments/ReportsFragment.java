/*
 * Sales-report page. It fetches the same RechargeReport as the recharges tab and renders it with
 * showReport, but it is dated, so it waits for a date range, and it carries its own toolbar title.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;

import org.json.JSONArray;
import org.json.JSONException;

/** Sales report: the recharges between two days, with their totals. */
public class ReportsFragment extends ReportFragment {

    @Override
    String url() {
        return report("RechargeReport?");
    }

    @Override
    int title() {
        return R.string.sales_report;
    }

    @Override
    boolean dated() {
        return true;
    }

    @Override
    int show(Object data) throws JSONException {
        return showReport((JSONArray) data);
    }
}
