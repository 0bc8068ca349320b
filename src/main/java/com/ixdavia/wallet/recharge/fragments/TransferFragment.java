package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The retailer list: this user's downline, from the child tree service. */
public class TransferFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 14;
        String mobile = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("unmaepref", "");
        String pin = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("upinpref", "");
        String url = AppUtils.CHILDTREE_URL_PARAMETERS.replace("<mob>", mobile).replace("<pin>", pin).replace("<uid>", "0")
                .replace("<umob>", mobile);
        request(withScheme(url), new Reply() {
            @Override
            public void onReply(String res) {
                ArrayList<String> rows = new ArrayList<>();
                try {
                    JSONArray data = new JSONObject(res).getJSONArray("Data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject child = data.getJSONObject(i);
                        rows.add(child.optString("UserName") + " (" + child.optString("Type") + ")\n" + child.optString("MobileNo")
                                + "  Rs " + child.optString("Balance") + "  under " + child.optString("ParentMobileNo"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rows.isEmpty()) {
                    Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                }
                list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            }
        });
        return view;
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.retailer_list));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
