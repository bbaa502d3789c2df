/*
 * Supplies ListView rows for a list of LabelModel items, drawing each label's value and colouring
 * it to show whether it is selected. It keeps the list reference it was given, so changes the
 * dialogs make to that list appear after notifyDataSetChanged.
 */
package com.belvalor.sports.service.common.view.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.model.LabelModel;

import java.util.List;

public class LabelSelectorAdapter extends BaseAdapter {
    private Context context;
    private List<LabelModel> labels;

    @Override
    public Object getItem(int i) {
        return getLabel(i);
    }

    public LabelSelectorAdapter(Context context, List<LabelModel> labels) {
        this.context = context;
        this.labels = labels;
    }

    /**
     * Example: position 2 in four labels marks index 2 selected and the other three not. A
     * position outside 0..size-1 clears every selection.
     */
    public void selectItem(int position) {
        for (int i = 0; i < labels.size(); i++) {
            if (i == position) {
                labels.get(i).setSelected(true);
            } else {
                labels.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void reset() {

    }

    @Override
    public int getCount() {
        return labels.size();
    }

    public LabelModel getLabel(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its TextView is cached in a
        // ViewHolder stored as the view's tag, so later binds skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_seletor_dialog, null);
            holder = new ViewHolder();
            holder.labelView = view.findViewById(R.id.selector_option);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LabelModel model = labels.get(i);
        holder.labelView.setText(model.getValue());
        // Selected labels use the main app colour, and all others use the deep text colour.
        if (model.isSelected()) {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.app_main_color));
        } else {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.text_color_deep));
        }
        return view;
    }

    public class ViewHolder {
        public TextView labelView;
    }
}
