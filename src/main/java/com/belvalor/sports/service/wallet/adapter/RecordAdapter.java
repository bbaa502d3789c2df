/*
 * Holds wallet records in an append-only list for RecordActivity's RecyclerView. It binds each
 * record to a row showing type, channel, time, signed amount and status. addRecords appends a page
 * and clearRecords empties the list; both refresh the whole list with notifyDataSetChanged. Every
 * row uses the same layout and view holder, so viewType is ignored.
 */
package com.belvalor.sports.service.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.utils.DateUtils;
import com.belvalor.sports.service.wallet.model.RecordModel;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Owned by the adapter. Pages are appended with addAll, so later changes to a caller's list do
     * not reach it.
     */
    private List<RecordModel> records;



    public RecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void addRecords(List<RecordModel> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public void clearRecords(){
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates RecordViewHolder.
        bindRecord((RecordViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    public RecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wallet_record, parent, false);

        return new RecordViewHolder(view);
    }

    public void bindRecord(RecordViewHolder holder, int position) {
        RecordModel record = records.get(position);
        holder.typeText.setText(record.getTradeTypeStr());
        holder.channelText.setText(record.getTradeChannelStr());
        // The time is formatted as year-month-day and hours, minutes and seconds.
        holder.timeText.setText(DateUtils.format(record.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
        String string = "";
        // Flag 1 adds a + prefix and an orange label; flags 2 and 3 add a - prefix and a green
        // label. For example, amount 12.5 with flag 2 shows -12.5. Any other flag shows an empty
        // amount and leaves the label background unchanged.
        if (record.getIncomeFlag() == 1) {
            string = "+" + record.getTradeAmount();
            holder.typeText.setBackgroundResource(R.drawable.shape_orange);
        } else if (record.getIncomeFlag() == 2||(record.getIncomeFlag()== 3)) {
            string = "-" + record.getTradeAmount();
            holder.typeText.setBackgroundResource(R.drawable.shape_green);
        }
        holder.amountText.setText(string);
        holder.statusText.setText(context.getString(R.string.trade_status, record.getTradeStatusStr()));
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        TextView channelText;
        TextView timeText;

        TextView amountText;
        TextView statusText;

        /**
         * Looks up the five text views once per row, so binding does no searching.
         */
        public RecordViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.record_type);
            channelText = itemView.findViewById(R.id.record_channel);
            timeText = itemView.findViewById(R.id.record_time);
            amountText = itemView.findViewById(R.id.record_money);
            statusText = itemView.findViewById(R.id.record_status);
        }

    }
}
