/*
 * Shared base for report pages and statement tabs. A subclass supplies url() and show(); this
 * class fetches the reply, passes its Data to show, and toasts "Data Not Found" when show returns
 * zero rows or throws. onCreateView fills both date fields with today's date and loads at once,
 * unless dated() is true; then btn_search triggers load and the date range is appended to the URL.
 * Rows are rendered either as text in the ListView or as RefundModel cards in the RecyclerView.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.SearchMobileAdapter;
import com.ixdavia.wallet.recharge.model.ModelClassRechargeReport;
import com.ixdavia.wallet.recharge.model.RefundModel;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page or statement tab listing what one AndroidApi.asmx report returns, JSON
 * {"Status","Message","Data"}; "Data Not Found" when it holds nothing. Dated reports ask for two
 * days first.
 */
public abstract class ReportFragment extends BaseFragment {
    @BindView(R.id.layout_dates)
    View dates;
    @BindView(R.id.et_from)
    EditText from;
    @BindView(R.id.et_to)
    EditText to;
    @BindView(R.id.text_total)
    TextView total;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.rv_Debit)
    RecyclerView recyclerView;

    /** The report's address, without its scheme. */
    abstract String url();

    /** An AndroidApi.asmx report of the user, by its name and parameters before the user's own. */
    String report(String name) {
        // Callers pass the name with its trailing "?". For example, report("Statement?") gives
        // RECHARGE_REQUEST_URL1 + "Statement?MobileNo=<mobile>&PinNo=<pin>", and dated reports
        // then append &FromDate and &ToDate.
        return AppUtils.RECHARGE_REQUEST_URL1 + name + "MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;
    }

    /** Hands a statement tab its argument, as the pages' newInstance methods do. */
    static <T extends Fragment> T withMsg(T fragment, String text) {
        // Puts the text in a fresh Bundle under "msg"; the generic type lets each newInstance
        // return its own class without a cast.
        Bundle args = new Bundle();
        args.putString("msg", text);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the report's Data; returns how many rows it shows. */
    abstract int show(Object data) throws JSONException;

    /** The page's title; tabs of StatementFragment have none. */
    int title() {
        return 0;
    }

    /**
     * Returning true makes the page wait for btn_search and add FromDate and ToDate to the URL;
     * ReportsFragment is the subclass that returns true.
     */
    boolean dated() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        readLogin();
        // Only titled pages set the shared page marker, so statement tabs leave AppUtils.position
        // unchanged.
        if (title() != 0) {
            AppUtils.position = 11;
        }
        // Locale.US keeps the digits ASCII whatever the device locale, which matters because this
        // yyyy-MM-dd text goes into the URL unchanged.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        from.setText(today);
        to.setText(today);
        dates.setVisibility(dated() ? View.VISIBLE : View.GONE);
        if (!dated()) {
            load();
        }
        return view;
    }

    @OnClick(R.id.btn_search)
    void load() {
        String url = url();
        if (dated()) {
            url += "&FromDate=" + from.getText().toString().trim() + "&ToDate=" + to.getText().toString().trim();
        }
        request(withScheme(url), new Reply() {
            @Override
            public void onReply(String res) {
                int count = 0;
                // Cleared first so totals from an earlier search never sit beside a new result.
                total.setText("");
                try {
                    // Data is passed untyped: an array for most reports, an object holding Credit
                    // and Debit for statements. A missing Data key, bad JSON or a wrong cast all
                    // land in the catch.
                    count = show(new JSONObject(res).get("Data"));
                } catch (Exception e) {
                    // On failure the text list is emptied so stale rows disappear, and count stays
                    // 0, so the toast follows.
                    showRows(new ArrayList<String>());
                }
                // Zero rows, including an empty Data array, brings the toast, while the list has
                // still been replaced with the empty result.
                if (count <= 0) {
                    Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    int showRows(List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return rows.size();
    }

    /** Recharges as RefundModel rows, the rows SearchNumberFragment shows too. */
    int showRecharges(JSONArray data) throws JSONException {
        // Rows are numbered from 1 (setI gets i + 1). optString turns a missing key into an empty
        // string rather than an error, but an element that isn't an object still throws.
        ArrayList<RefundModel> rows = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject1 = data.getJSONObject(i);
            RefundModel model = new RefundModel();
            model.setI(String.valueOf(i + 1));
            model.setRechargeId(jsonObject1.optString("RechargeId"));
            model.setServiceName(jsonObject1.optString("ServiceName"));
            model.setMobileNo(jsonObject1.optString("MobileNo"));
            model.setStatus(jsonObject1.optString("Status"));
            model.setCreatedDate(jsonObject1.optString("CreatedDate"));
            model.setAmount(jsonObject1.optString("Amount"));
            model.setOpeningBal(jsonObject1.optString("OpeningBal"));
            model.setClosingBal(jsonObject1.optString("ClosingBal"));
            model.setCommission(jsonObject1.optString("Commission"));
            rows.add(model);
        }
        list.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new SearchMobileAdapter(rows, getActivity()));
        return rows.size();
    }

    /** Recharge report rows, with the totals of the successful ones. */
    int showReport(JSONArray data) throws JSONException {
        List<String> rows = new ArrayList<>();
        double amount = 0, commission = 0;
        int done = 0;
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            ModelClassRechargeReport r = new ModelClassRechargeReport();
            // Id, Amount, ClosingBal and Status use getters that throw when the value is absent or
            // not numeric, so one bad row sends the whole reply to load's catch.
            r.setId(o.getInt("Id"));
            r.setRequestDate(o.optString("RequestDate"));
            r.setMobileNo(o.optString("MobileNo"));
            r.setServiceName(o.optString("ServiceName"));
            r.setAmount(o.getDouble("Amount"));
            r.setCommission(o.optString("Commission"));
            r.setClosingBal(o.getDouble("ClosingBal"));
            r.setStatus(o.getInt("Status"));
            // Only Status 1 counts toward the totals. Commission is parsed from its string, so an
            // empty commission on a successful row also throws.
            if (Integer.valueOf(1).equals(r.getStatus())) {
                done++;
                amount += r.getAmount();
                commission += Double.parseDouble(r.getCommission());
            }
            rows.add(r.getId() + "  " + r.getServiceName() + " " + r.getMobileNo() + "  Rs " + r.getAmount() + "\n" + r.getRequestDate()
                    + "  " + (Integer.valueOf(1).equals(r.getStatus()) ? "Success" : "Refunded") + "  Commission Rs " + r.getCommission()
                    + "  Closing Rs " + r.getClosingBal());
        }
        // With two Status-1 rows of 99 and 149 and commissions "2.5" and "3.73", this reads "2
        // Recharges  Amount Rs 248.00  Commission Rs 6.23"; rows with any other status are listed
        // as "Refunded" but not summed.
        total.setText(String.format(Locale.US, "%d Recharges  Amount Rs %.2f  Commission Rs %.2f", done, amount, commission));
        return showRows(rows);
    }

    @Override
    public void setToolbarForFragment() {
        if (title() != 0) {
            ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(title()));
            ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
            ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
        }
    }
}
