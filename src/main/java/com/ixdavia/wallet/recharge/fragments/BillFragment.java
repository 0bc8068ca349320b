/*
 * Subclasses supply the operator names, images, optional service codes and the title. onCreateView
 * loads the login, fills the operator spinner and shows the balance bar. The pay button checks the
 * fields, builds the message and URL, and hands them to confirmAndSend, with a fresh instance of
 * the same subclass as the page to open after the reply.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.CustomAdapter;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.net.URLEncoder;

/**
 * A bill payment page: operator, number, amount, then "Rr" through APIs.aspx. The Home tiles'
 * bill pages differ only in their operators and title.
 */
public abstract class BillFragment extends BaseFragment {
    @BindView(R.id.spinoperator)
    Spinner spinoperator;
    @BindView(R.id.et_std)
    EditText etStd;
    @BindView(R.id.rechedtmobile)
    EditText number;
    @BindView(R.id.bill_amount)
    EditText amount;

    /** Operator names shown, their images, and the codes the service knows them by. */
    abstract String[] names();

    /**
     * Parallel to names, in the same length and order, because CustomAdapter indexes both by
     * position.
     */
    abstract Integer[] images();

    /**
     * A subclass overrides this when the service's code differs from the shown label; the order
     * must match names, since the spinner position indexes it.
     */
    String[] codes() {
        return names();
    }

    abstract int title();

    /** Landline bills carry an STD code before the number. */
    boolean withStdCode() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 4;
        // Must run before the balance bar and before any payment, since both read the number and
        // PIN from AppUtils.
        readLogin();
        spinoperator.setAdapter(new CustomAdapter(getActivity(), R.layout.spinner, names(), images()));
        // withStdCode also controls the STD check and the prefix in onClick.
        etStd.setVisibility(withStdCode() ? View.VISIBLE : View.GONE);
        showBalanceBar(view);
        return view;
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View view) {
        String accno = number.getText().toString().trim();
        // Checks run in order (STD code only when shown, then number, then amount); the first to
        // fail shows its toast and nothing is sent. The amount is only checked for being
        // non-empty.
        if (withStdCode() && etStd.getText().toString().trim().length() <= 0) {
            Toast.makeText(getActivity(), "Invalid STD Code.", Toast.LENGTH_LONG).show();
        } else if (accno.length() <= 0) {
            Toast.makeText(getActivity(), "Invalid Consumer No.", Toast.LENGTH_LONG).show();
        } else if (amount.getText().length() <= 0) {
            Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
        } else {
            if (withStdCode()) {
                // For example, STD 080 and number 1234567 become "080-1234567".
                accno = etStd.getText().toString().trim() + "-" + accno;
            }
            // For example, code X, number 1234567 and amount 250 give "Rr X 1234567 250"; the PIN
            // is added only to the sent text, so the confirmation dialog shows the message without
            // it.
            String message = "Rr " + codes()[spinoperator.getSelectedItemPosition()] + " " + accno + " " + amount.getText().toString();
            // The PIN follows the message after a space, and the whole is URL-encoded as one value
            // for <message>.
            String url = AppUtils.RECHARGE_REQUEST_URL + AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                    .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                    .replace("<message>", URLEncoder.encode(message + " " + AppUtils.RECHARGE_REQUEST_PIN));
            try {
                // newInstance needs the subclass to have a public no-argument constructor; any
                // failure is rethrown unchecked.
                confirmAndSend(message, withScheme(url), getClass().newInstance());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Casts the host to BaseNavigationActivity, so bill pages only work inside it; both tab rows
     * are hidden.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(title()));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
