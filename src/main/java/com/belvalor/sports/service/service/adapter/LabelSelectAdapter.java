/*
 * Shows a list of labels in a RecyclerView and lets the user pick one at a time. The adapter keeps
 * its own list, which addLabels appends to and clearLabels empties. A row's look comes only from
 * its label's selected flag. Tapping a row clears every flag, sets the tapped one and redraws all
 * rows, so at most one label ends up selected. getSelectedLabel reads that choice back.
 */
package com.belvalor.sports.service.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.model.LabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:标签列表适配器
 */
public class LabelSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Made empty in the constructor and never replaced. addAll copies the caller's elements into
     * it, so later changes to the caller's list are not shown.
     */
    private List<LabelModel> labels;

    class LabelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView text;
        ImageView selectIcon;

        public LabelViewHolder(View rootView){
            super(rootView);
            layout = rootView.findViewById(R.id.label_layout);
            text = rootView.findViewById(R.id.label_text);
            selectIcon = rootView.findViewById(R.id.label_select_icon);
        }
    }

    public LabelSelectAdapter(Context context) {
        this.context = context;
        labels = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces; call clearLabels first to show a new set.
     */
    public void addLabels(List<LabelModel> labelList) {
        labels.addAll(labelList);
        notifyDataSetChanged();
    }
    public void clearLabels() {
        labels.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets only this label and leaves others as they are. Single selection holds because the click
     * handler calls deselectAll first.
     */
    public void selectLabel(int i){
        labels.get(i).setSelected(true);
        notifyDataSetChanged();
    }

    public void deselectAll(){
        for (LabelModel label : labels){
            label.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected label in list order, or null when none is selected or the list is
     * empty.
     */
    public LabelModel getSelectedLabel(){
        LabelModel selected = null;
        for (LabelModel label : labels){
            if (label.isSelected()){
                selected = label;
                break;
            }
        }
        return selected;
    }

    public LabelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_label, parent, false);
        return new LabelViewHolder(view);
    }

    public void bindLabel(LabelViewHolder holder, final int position){
        final LabelModel label = labels.get(position);
        holder.text.setText(label.getValue());
        // Both branches set the background and the icon because holders are recycled; otherwise a
        // reused row could keep the look of the last label bound to it.
        if (label.isSelected()){
            holder.layout.setBackgroundResource(R.drawable.label_select_bg);
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            holder.layout.setBackgroundResource(R.drawable.label_normal_bg);
            holder.selectIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the two calls ends in notifyDataSetChanged, so every row rebinds with
                // exactly the tapped label selected.
                deselectAll();
                selectLabel(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a LabelViewHolder, whatever the
        // viewType.
        bindLabel((LabelViewHolder) holder, position);
    }
}
