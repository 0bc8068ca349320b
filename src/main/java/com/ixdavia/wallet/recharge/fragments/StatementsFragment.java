package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavia.wallet.recharge.R;

public class StatementsFragment extends Fragment {

    public static StatementsFragment newInstance(String text) {
        StatementsFragment fragment = new StatementsFragment();
        Bundle args = new Bundle();
        args.putString("msg", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statement_tab, container, false);
    }
}
