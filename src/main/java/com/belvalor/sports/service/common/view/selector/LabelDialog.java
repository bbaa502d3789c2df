/*
 * Builds a dialog that lists labels and reports the tapped position and label to a listener. It
 * works like BottomSelectorDialog but has its own static fields and no window adjustment, so its
 * placement comes from the dialog theme. All fields are shared by every instance, each call to
 * show replaces the context, dialog, adapter and list view, and show must run before setLabels or
 * selectItem.
 */
package com.belvalor.sports.service.common.view.selector;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装了通过下列表选择的样式
 */
public class LabelDialog extends Dialog {
    private static Context context;
    private static LabelDialog instance;
    private static LabelSelectorAdapter adapter;
    /**
     * Shared by all adapters that show creates. setLabels empties and refills it, so an adapter
     * from an earlier show also sees the new labels.
     */
    private static List<LabelModel> labels = new ArrayList<>();
    private static ListView listView;
    private static OnLabelSelectedListener listener;

    public LabelDialog(@NonNull Context context) {
        super(context);
    }

    public LabelDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns the dialog built with the dialog theme but does not display it.
     */
    public static LabelDialog show(Context c) {
        context = c;
        instance = new LabelDialog(context, R.style.dialog);
        adapter = new LabelSelectorAdapter(context, labels);
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_selector, null);
        listView = view.findViewById(R.id.selector_dialog_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onItemSelected(i, adapter.getLabel(i));
                }
            }
        });
        instance.setContentView(view);
        return instance;
    }

    public void selectItem(int position) {
        // Delegates to the adapter, which marks only this position as selected and redraws.
        adapter.selectItem(position);
    }

    public void setOnItemSelectListener(OnLabelSelectedListener l) {
        // The listener is stored statically, so the latest one set through any instance handles
        // taps in every LabelDialog list.
        listener = l;
    }

    public interface OnLabelSelectedListener {
        void onItemSelected(int position, LabelModel labelModel);
    }

    public void setLabels(List<LabelModel> ls) {
        labels.clear();
        labels.addAll(ls);
        adapter.notifyDataSetChanged();
        adjustListHeight(listView);
    }

    private void adjustListHeight(ListView listView) {
        if (adapter != null) {
            int totalHeight = 0;
            // Sums each row's natural height, adds one divider per gap, then caps the total at
            // 245dp. An empty list gets height 0.
            for (int i = 0, len = adapter.getCount(); i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            totalHeight += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (totalHeight > AndroidUtils.dpToPx(context, 245.0F)) {
                params.height = AndroidUtils.dpToPx(context, 245.0F);
            } else {
                params.height = totalHeight;
            }
            listView.setLayoutParams(params);
        }
    }
}
