/*
 * A ReportFragment whose url fills the user's number and PIN into the bank list template, and
 * whose show turns the reply's array into BankBean entries and display rows.
 */
package com.ixdavia.wallet.recharge.fragments;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.model.BankBean;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** The banks of the money transfer service, kept in AppUtils.allbanklist. */
public class BankFragment extends ReportFragment {

    @Override
    String url() {
        // Takes the number and PIN that are in AppUtils when it is called.
        return AppUtils.Banklist_cyber_DMT11.replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
    }

    @Override
    int title() {
        return R.string.bank;
    }

    @Override
    int show(Object data) throws JSONException {
        JSONArray banks = (JSONArray) data;
        // Cleared first so a repeated load replaces the list rather than appending duplicates;
        // until the loop ends the shared list holds only part of the reply.
        AppUtils.allbanklist.clear();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < banks.length(); i++) {
            BankBean bank = new BankBean();
            // optString gives an empty string for a missing key, so such a bank still appears.
            bank.setBankName(banks.getJSONObject(i).optString("BankName"));
            bank.setShortCode(banks.getJSONObject(i).optString("ShortCode"));
            AppUtils.allbanklist.add(bank);
            rows.add(bank.getBankName() + " (" + bank.getShortCode() + ")");
        }
        return showRows(rows);
    }
}
