/*
 * Builds a dialog that lists labels at the bottom of the screen across the full display width and
 * reports taps to a listener. Every field is static, so all instances share them. Each call to
 * show replaces the context, dialog, adapter and list view, while the label list and listener
 * carry over. show must therefore run before setLabels or selectItem, which use the adapter and
 * list view it created.
 */
package com.belvalor.sports.service.common.view.selector;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装了通过底部列表选择的样式
 */
public class BottomSelectorDialog extends Dialog {
    private static Context context;
    private static BottomSelectorDialog instance;
    private static LabelSelectorAdapter adapter;
    /**
     * One list lives for the class lifetime. Each new adapter wraps this same list, so setLabels
     * refills it in place.
     */
    private static List<LabelModel> labels = new ArrayList<>();
    private static ListView listView;
    private static OnItemSelectListener listener;

    public BottomSelectorDialog(@NonNull Context context) {
        super(context);
    }

    public BottomSelectorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds and returns the dialog without displaying it; Dialog.show must still be called on the
     * result.
     */
    public static BottomSelectorDialog show(Context c) {
        context = c;
        instance = new BottomSelectorDialog(context, R.style.dialog);
        adapter = new LabelSelectorAdapter(context, labels);
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_selector, null);
        listView = view.findViewById(R.id.selector_dialog_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    // The listener is read at tap time, so one set after show, or through any
                    // instance, still takes effect.
                    listener.onItemSelected(i, adapter.getLabel(i));
                }
            }
        });
        instance.setContentView(view);
        return instance;
    }

    public void setOnItemSelectListener(OnItemSelectListener l) {
        BottomSelectorDialog.listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting the width to the display width makes the bottom-anchored dialog span the screen.
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);

    }

    public void selectItem(int position) {
        adapter.selectItem(position);
    }

    public interface OnItemSelectListener {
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
            for (int i = 0, len = adapter.getCount(); i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // Example: 5 rows of 120 px with 2 px dividers give 600 + 4 × 2 = 608. If 245dp comes
            // to 490 px, the list is capped at 490, while 4 rows (486) keep their full height.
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
