/*
 * RecyclerView adapter over a list of RefundModel. Each row is inflated from searchmobile_row and
 * filled with three lines: number, service, mobile number and amount; status, date and recharge
 * id; opening balance, closing balance and commission.
 */
package com.ixdavia.wallet.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.model.RefundModel;

import java.util.ArrayList;

/** Rows of recharges: what was recharged, for how much, its state and the balance around it. */
public class SearchMobileAdapter extends RecyclerView.Adapter<SearchMobileAdapter.ViewHolder> {
    private final ArrayList<RefundModel> list;
    private final Context context;

    /**
     * Keeps the caller's list itself, not a copy, so after changing it the caller must use the
     * adapter's notify methods.
     */
    public SearchMobileAdapter(ArrayList<RefundModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.searchmobile_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefundModel model = list.get(position);
        // Builds, for example, "3. <service> <number>  Rs 50" from the model's getters, with getI
        // as the leading number.
        holder.textTitle.setText(model.getI() + ". " + model.getServiceName() + " " + model.getMobileNo() + "  Rs " + model.getAmount());
        holder.textStatus.setText(model.getStatus() + "  " + model.getCreatedDate() + "  Id " + model.getRechargeId());
        holder.textBalance.setText("Opening " + model.getOpeningBal() + "  Closing " + model.getClosingBal() + "  Commission " + model.getCommission());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three TextViews, found once when the row is created, so binding does not look them
     * up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textTitle;
        final TextView textStatus;
        final TextView textBalance;

        ViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.text_title);
            textStatus = view.findViewById(R.id.text_status);
            textBalance = view.findViewById(R.id.text_balance);
        }
    }
}
