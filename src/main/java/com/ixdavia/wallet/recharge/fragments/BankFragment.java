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
import com.ixdavia.wallet.recharge.model.BankBean;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The banks of the money transfer service, kept in AppUtils.allbanklist. */
public class BankFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 20;
        String url = AppUtils.Banklist_cyber_DMT11
                .replace("<mobile_number>", PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("unmaepref", ""))
                .replace("<pinno>", PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("upinpref", ""));
        request(withScheme(url), new Reply() {
            @Override
            public void onReply(String res) {
                AppUtils.allbanklist.clear();
                ArrayList<String> rows = new ArrayList<>();
                try {
                    JSONArray data = new JSONObject(res).getJSONArray("Data");
                    for (int i = 0; i < data.length(); i++) {
                        BankBean bank = new BankBean();
                        bank.setBankName(data.getJSONObject(i).optString("BankName"));
                        bank.setShortCode(data.getJSONObject(i).optString("ShortCode"));
                        AppUtils.allbanklist.add(bank);
                        rows.add(bank.getBankName() + " (" + bank.getShortCode() + ")");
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
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.bank));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
