/*
 * Lets the user pick a DTH operator, fetch that operator's schemes, choose one and book it for a
 * customer. The schemes button sends a DTHSCHEME request for the spinner's operator. Its reply is
 * parsed into the schemes list that backs the list view, and any earlier choice is reset. Tapping
 * a row stores it in scheme. The book button then checks scheme, customer name and mobile before
 * sending a DTHBOOK command. That command goes for the operator the schemes were fetched for, not
 * whatever the spinner shows now. Both requests are built by schemeUrl, so they share one endpoint
 * template and the same AppUtils mobile and PIN.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.CustomAdapter;
import com.ixdavia.wallet.recharge.model.PlanListBean;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Books a DTH scheme of an operator for a customer. */
public class DthSchemeFragment extends BaseFragment {
    @BindView(R.id.spinoperator)
    Spinner spinoperator;
    @BindView(R.id.list_schemes)
    ListView listSchemes;
    @BindView(R.id.text_scheme)
    TextView textScheme;
    @BindView(R.id.et_uname)
    EditText customerName;
    @BindView(R.id.customer)
    EditText customerMobile;

    /**
     * Backing list of the list adapter. Each schemes reply refills it in place, so the adapter
     * keeps the same reference and needs only notifyDataSetChanged.
     */
    private final ArrayList<PlanListBean> schemes = new ArrayList<>();
    /**
     * Chosen scheme. It is null until a row is tapped and is reset to null by every schemes reply,
     * and the book button checks it first.
     */
    private PlanListBean scheme;
    /**
     * Operator the current schemes list was fetched for. It is set only when a reply arrives, so
     * changing the spinner after fetching does not change which operator a booking goes to.
     */
    private String schemeOperator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dthscheme, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 23;
        readLogin();
        // The spinner reuses DthFragment's provider names and images, so in onClick a spinner
        // position indexes DthFragment.dthProviders directly.
        spinoperator.setAdapter(new CustomAdapter(getActivity(), R.layout.spinner, DthFragment.dthProviders, DthFragment.dthProvidersImages));
        listSchemes.setAdapter(new ArrayAdapter<PlanListBean>(getActivity(), R.layout.rofferrow, schemes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and inflates rofferrow otherwise. Each
                // row shows the amount on one line, with the name and offer below it.
                View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.rofferrow, parent, false);
                PlanListBean bean = getItem(position);
                ((TextView) row.findViewById(R.id.textrs)).setText("Rs " + bean.getSamount());
                ((TextView) row.findViewById(R.id.textdesc)).setText(bean.getSname() + "\n" + bean.getSoffer());
                return row;
            }
        });
        listSchemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes schemes directly because the adapter was built over this same
                // list.
                scheme = schemes.get(position);
                textScheme.setText(scheme.getSname() + "  Rs " + scheme.getSamount());
            }
        });
        return view;
    }

    /**
     * Fills the placeholders of the scheme URL template. The AppUtils mobile and PIN go in as they
     * are, while the command and operator are URL-encoded because the booking command holds
     * spaces.
     */
    private String schemeUrl(String command, String operator) {
        return withScheme(AppUtils.DTH_PAYMENT_REQUEST_URL + AppUtils.DTH_SCHEME_REQUEST_URL_PARAMETERS
                .replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO).replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
                .replace("<comm>", URLEncoder.encode(command)).replace("<serviceid>", URLEncoder.encode(operator)));
    }

    @OnClick({R.id.btn_schemes, R.id.btn_book})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_schemes) {
            final String operator = DthFragment.dthProviders[spinoperator.getSelectedItemPosition()];
            request(schemeUrl("DTHSCHEME", operator), new Reply() {
                @Override
                public void onReply(String res) {
                    // The old list and choice are cleared before parsing, so a failed or empty
                    // reply leaves nothing selectable.
                    schemes.clear();
                    scheme = null;
                    schemeOperator = operator;
                    textScheme.setText("");
                    try {
                        // Expects an object holding a Data array. optString gives an empty string
                        // for a missing field instead of throwing.
                        JSONArray data = new JSONObject(res).getJSONArray("Data");
                        for (int i = 0; i < data.length(); i++) {
                            PlanListBean bean = new PlanListBean();
                            bean.setSname(data.getJSONObject(i).optString("SchemeName"));
                            bean.setSamount(data.getJSONObject(i).optString("Amount"));
                            bean.setSoffer(data.getJSONObject(i).optString("Offer"));
                            schemes.add(bean);
                        }
                    } catch (Exception e) {
                        // Any parse error stops the loop; rows already added stay in the list and
                        // are still shown.
                        e.printStackTrace();
                    }
                    ((ArrayAdapter) listSchemes.getAdapter()).notifyDataSetChanged();
                    // An empty list here covers both a reply with no schemes and one that could
                    // not be parsed.
                    if (schemes.isEmpty()) {
                        Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (scheme == null) {
            // Validation runs in the order scheme, name, mobile, and only the first failure is
            // reported. The name must be at least two characters after trimming, and the mobile
            // exactly ten.
            Toast.makeText(getActivity(), "Please Select Scheme.", Toast.LENGTH_LONG).show();
        } else if (customerName.getText().toString().trim().length() <= 1) {
            Toast.makeText(getActivity(), "Invalid Customer Name.", Toast.LENGTH_LONG).show();
        } else if (customerMobile.getText().toString().trim().length() != 10) {
            Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
        } else {
            // Spaces in the scheme and customer names become underscores so the command keeps four
            // space-separated fields. For example, scheme Gold Pack, mobile 9876543210 and name A
            // B give DTHBOOK Gold_Pack 9876543210 A_B.
            String message = "DTHBOOK " + scheme.getSname().replace(" ", "_") + " " + customerMobile.getText().toString().trim()
                    + " " + customerName.getText().toString().trim().replace(" ", "_");
            // Hands the readable message and the booking URL, built for schemeOperator, to
            // confirmAndSend together with a new DthSchemeFragment.
            confirmAndSend(message, schemeUrl(message, schemeOperator), new DthSchemeFragment());
        }
    }

    /**
     * Sets the booking title and hides both tab bars; the casts require the hosting activity to be
     * a BaseNavigationActivity.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.dthbook));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
