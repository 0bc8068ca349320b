/*
 * Loads the CommissionSlab report through ReportFragment and turns each slab into one text row.
 * Each row gives the service and recharge type, then the commission with its type and the
 * surcharge. Fields missing from a slab become empty strings. The rows go to showRows in the order
 * the service sent them.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.model.CommissionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** This user's commission slab per service. */
public class MyCommisionFragment extends ReportFragment {

    @Override
    String url() {
        return report("CommissionSlab?");
    }

    @Override
    int title() {
        return R.string.commission;
    }

    @Override
    int show(Object data) throws JSONException {
        JSONArray slabs = (JSONArray) data;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < slabs.length(); i++) {
            JSONObject o = slabs.getJSONObject(i);
            CommissionModel m = new CommissionModel();
            m.setServiceName(o.optString("ServiceName"));
            m.setRechargeType(o.optString("RechargeType"));
            m.setCommissionType(o.optString("CommissionType"));
            m.setCommission(o.optString("Commission"));
            m.setSurCharge(o.optString("SurCharge"));
            // For example, Mobile, Prepaid, Commission 2, CommissionType % and SurCharge 0 give
            // Mobile (Prepaid), then on the next line Commission 2 %  Surcharge Rs 0.
            rows.add(m.getServiceName() + " (" + m.getRechargeType() + ")\nCommission " + m.getCommission() + " " + m.getCommissionType()
                    + "  Surcharge Rs " + m.getSurCharge());
        }
        return showRows(rows);
    }
}
