/*
 * Shows a list of price choices in which each LabelModel row is either a fixed price or a custom
 * price entry, picked by isPriceCustom. Selection flags and custom values are stored on the
 * LabelModel objects in the labels list. Each mutator changes those flags and then calls
 * notifyDataSetChanged, so every row rebinds and redraws its background. Tapping a fixed row
 * clears all selections and typed custom values before selecting it. Tapping the custom row
 * selects only that row. Both taps report to OnPriceEditListener, and only the custom tap passes
 * its EditText.
 */
package com.belvalor.sports.service.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.service.activity.ChoosePriceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:价格列表适配器
 */
public class PriceOptionsAdapter extends RecyclerView.Adapter {
    /**
     * The two view-type values only need to differ from each other; getItemViewType maps every row
     * to one of them, so the branches in onCreateViewHolder and onBindViewHolder cover every row.
     */
    private static final int LABEL_TYPE = 0x3d0;
    private static final int CUSTOM_PRICE_TYPE = 0x3ac;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Selection and custom values live on these objects, so each mutator below edits them in place
     * and then rebinds the whole list.
     */
    private List<LabelModel> labels;

    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnPriceEditListener listener;

    class PriceLabelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView text;
        ImageView selectIcon;

        public PriceLabelViewHolder(View rootView){
            super(rootView);
            layout = rootView.findViewById(R.id.label_layout);
            text = rootView.findViewById(R.id.label_text);
            selectIcon = rootView.findViewById(R.id.label_select_icon);
        }
    }

    class CustomPriceViewHolder extends RecyclerView.ViewHolder {
        EditText priceEdit;
        public CustomPriceViewHolder(View rootView){
            super(rootView);
            priceEdit = rootView.findViewById(R.id.price_edit);
        }
    }

    public PriceOptionsAdapter(Context context) {
        this.context = context;
        labels = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without removing duplicates; to replace the list, call clearLabels first.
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
     * Sets only this label's flag and leaves any others selected; the fixed-row click calls
     * deselectAll first so that one row ends up selected. An index outside the list throws from
     * List.get.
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
     * Single-selection helper: clears every flag, custom rows included, then selects the given
     * index.
     */
    public void selectOnlyLabel(int index){
        for (LabelModel label : labels){
            label.setSelected(false);
        }
        LabelModel labelModel = labels.get(index);
        labelModel.setSelected(true);
        notifyDataSetChanged();
    }

    public void deselectCustomPrices(){
        for (LabelModel label : labels){
            if (label.isPriceCustom())
                label.setSelected(false);
        }

        notifyDataSetChanged();
    }

    /**
     * An emptied value makes onBindViewHolder show the placeholder text for that custom row, and,
     * if the row is selected, request focus on the next bind.
     */
    public void clearCustomValues(){
        for (LabelModel label : labels){
            if (label.isPriceCustom())
                label.setValue("");
        }

        notifyDataSetChanged();
    }

    public LabelModel getLabel(int index){
        return labels.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is derived from the model, so changing a label's isPriceCustom changes which
        // holder and layout its position gets.
        return labels.get(position).isPriceCustom() ? CUSTOM_PRICE_TYPE : LABEL_TYPE;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == LABEL_TYPE){
            View view = inflater.inflate(R.layout.item_label, parent, false);
            holder = new PriceLabelViewHolder(view);
        }else if (viewType == CUSTOM_PRICE_TYPE){
            View view = inflater.inflate(R.layout.item_custom_price, parent, false);
            holder = new CustomPriceViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LabelModel label = labels.get(position);

        if (getItemViewType(position) == LABEL_TYPE){
            final PriceLabelViewHolder labelHolder = (PriceLabelViewHolder)holder;
            // Fixed rows show the value followed by the unit string, e.g. a value of "100"
            // displays as "100" with that unit text appended.
            labelHolder.text.setText(label.getValue() + context.getString(R.string.price_unit_cn));
            if (label.isSelected()){
                labelHolder.layout.setBackgroundResource(R.drawable.label_select_bg);
                labelHolder.selectIcon.setVisibility(View.VISIBLE);
            }else {
                labelHolder.layout.setBackgroundResource(R.drawable.label_normal_bg);
                labelHolder.selectIcon.setVisibility(View.GONE);
            }

            // The null EditText passed to the listener lets it tell a fixed-price tap from a
            // custom-price tap.
            labelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deselectAll();
                    clearCustomValues();
                    selectLabel(position);
                    if (listener != null)
                        listener.onPriceSelected(null, position);
                }
            });

            // The keyboard is hidden each time a fixed-price row binds while a view of the
            // ChoosePriceActivity has focus.
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The context is cast to ChoosePriceActivity here, so the adapter must be built with
            // that activity whenever a fixed-price row is bound.
            if (((ChoosePriceActivity)context).getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(((ChoosePriceActivity)context).getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }else if (getItemViewType(position) == CUSTOM_PRICE_TYPE){
            final CustomPriceViewHolder customHolder = (CustomPriceViewHolder)holder;
            if (!TextUtils.isEmpty(label.getValue()))
                customHolder.priceEdit.setText(label.getValue() + context.getString(R.string.price_unit_cn));
            else
                customHolder.priceEdit.setText(R.string.custom);

            if (label.isSelected()){
                customHolder.priceEdit.setBackgroundResource(R.drawable.label_select_bg);
            }else {
                customHolder.priceEdit.setBackgroundResource(R.drawable.label_normal_bg);
            }
            // The field is reset to unfocusable on every bind, including recycled holders that
            // were made focusable earlier, so a tap reaches the click listener instead of opening
            // the keyboard.
            customHolder.priceEdit.setFocusable(false);
            customHolder.priceEdit.setFocusableInTouchMode(false);

            customHolder.priceEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customHolder.priceEdit.setFocusable(false);
                    customHolder.priceEdit.setFocusableInTouchMode(false);
                    // This triggers a rebind; if the row's value is empty, the block at the end of
                    // onBindViewHolder then makes the field focusable and requests focus.
                    selectOnlyLabel(position);
                    if (listener != null)
                        listener.onPriceSelected(customHolder.priceEdit, position);
                }
            });

            customHolder.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Only gaining focus is handled: the text is cleared for a fresh entry, the
                    // hint asks for an integer, and the soft keyboard is toggled. Losing focus
                    // leaves the text as typed.
                    if (b){
                        customHolder.priceEdit.setText("");
                        customHolder.priceEdit.setHint(R.string.input_int_please);
                        customHolder.priceEdit.setBackgroundResource(R.drawable.label_select_bg);

                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });

            // Example flow: an empty custom row is tapped, selectOnlyLabel rebinds, this check
            // finds it selected and empty, and requestFocus fires the focus listener above. A
            // selected custom row that already holds a value stays unfocusable.
            if (label.isSelected()) {
                if (TextUtils.isEmpty(label.getValue())) {
                    customHolder.priceEdit.setFocusable(true);
                    customHolder.priceEdit.setFocusableInTouchMode(true);
                    customHolder.priceEdit.requestFocus();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public interface OnPriceEditListener{
        void onPriceSelected(EditText priceEdit, int position);
    }

    public void setListener(OnPriceEditListener listener) {
        this.listener = listener;
    }
}
