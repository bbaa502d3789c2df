/*
 * Shows sub-labels as a checkbox list that allows single or multiple selection. Selection flags
 * live on the LabelModel items. A row tap updates them and rebinds every row, so each checkbox is
 * redrawn from its model. getSelectedItems collects the selected items in display order. The
 * enabled flag is applied to each row view when it binds.
 */
package com.belvalor.sports.service.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.model.LabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:子标签适配器
 */
public class SubTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LabelModel> items;
    /**
     * Read at click time, so a change takes effect on the next tap without a rebind.
     */
    private boolean multiSelect = false;
    /**
     * Applied only in bindItem, and setItemsEnabled does not notify, so a change shows only after
     * the next rebind, e.g. after addItems or a tap.
     */
    private boolean enabled = true;

    class SubLabelViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public SubLabelViewHolder(View rootView) {
            super(rootView);
            checkBox = rootView.findViewById(R.id.sub_check);
        }
    }

    public SubTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setItemsEnabled(boolean enabled){
        this.enabled  = enabled;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void addItems(List<LabelModel> labelList) {
        items.addAll(labelList);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips one item's flag, then rebinds all rows.
     */
    private void toggleItem(int index){
        if (items.get(index).isSelected())
            items.get(index).setSelected(false);
        else
            items.get(index).setSelected(true);
        notifyDataSetChanged();
    }

    private void deselectAll(){
        for (LabelModel label : items){
            label.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in display order, but the LabelModel objects are the adapter's own, so
     * changing their flags changes the adapter's state.
     */
    public List<LabelModel> getSelectedItems(){
        List<LabelModel> selected = new ArrayList<>();

        for (LabelModel label : items){
            if (label.isSelected()){
                selected.add(label);
            }
        }

        return selected;
    }

    public SubLabelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sub, parent, false);
        return new SubLabelViewHolder(view);
    }

    public void bindItem(SubLabelViewHolder holder, final int position){
        final LabelModel label = items.get(position);
        holder.checkBox.setText(label.getValue());
        // The checkbox state is set from the model on every bind, so the model, not the widget,
        // holds the selection.
        holder.checkBox.setChecked(label.isSelected());
        holder.itemView.setEnabled(enabled);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单选时，清除其他已选
                if (!multiSelect && !label.isSelected())
                    deselectAll();
                // In single-select mode, tapping an unselected item clears the rest first and then
                // toggles it on. Tapping the selected item only toggles it off, so single mode can
                // end with nothing selected. In multi-select mode each tap toggles just this item.
                toggleItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubLabelViewHolder) holder, position);
    }
}
