/*
 * Lets the user pick a service price from a three-column grid of preset amounts followed by one
 * custom-price cell, and returns the chosen value to the caller. The presenter supplies the preset
 * amounts through showSubTypes and the allowed bounds through showPriceRange. The adapter reports
 * each tap through its listener, which records the index and shows or hides the bottom
 * custom-entry panel. Confirm reads the label at the recorded index and finishes with it under the
 * "serviceCreatePrice" extra. The complete button checks the typed amount against the bounds
 * before writing it into the label.
 */
package com.belvalor.sports.service.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.view.NoScrollGridLayoutManager;
import com.belvalor.sports.service.service.adapter.PriceOptionsAdapter;
import com.belvalor.sports.service.service.contract.PriceContract;
import com.belvalor.sports.service.service.model.PriceMaxMin;
import com.belvalor.sports.service.service.presenter.PriceRangePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择服务开价
 */
public class ChoosePriceActivity extends BaseActivity<PriceContract.PricePresenter> implements PriceContract.PriceView {

    @BindView(R.id.price_list) RecyclerView priceList;
    @BindView(R.id.price_confirm) TextView priceConfirm;
    @BindView(R.id.price_custom_cancel) TextView priceCustomCancel;
    @BindView(R.id.price_custom_complete) TextView priceCustomComplete;
    @BindView(R.id.price_bottom) ScrollView priceBottom;
    @BindView(R.id.price_hint) TextView priceHint;

    private PriceOptionsAdapter priceAdapter;
    /**
     * Index into the adapter's labels of the last tapped cell; it stays 0 until a tap, so
     * confirming first reads the first label.
     */
    private int selectedPriceIndex;
    /**
     * Holds the last non-null EditText passed to the adapter listener; later taps that pass null
     * leave it unchanged.
     */
    private EditText customPriceInput;
    /**
     * Null until showPriceRange runs; while null, the complete button skips both bound checks.
     */
    private PriceMaxMin priceRange;

    /**
     * No extras are read.
     */
    @Override protected void handleExtras(Bundle bundle) {

    }

    @Override protected void initListeners() {
        setTitle(R.string.service_price);
        setLeftClickListener(clickListener);
        priceConfirm.setOnClickListener(clickListener);
        priceCustomCancel.setOnClickListener(clickListener);
        priceCustomComplete.setOnClickListener(clickListener);
        priceAdapter = new PriceOptionsAdapter(this);
        // Three cells per row, with scrolling turned off on the manager.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(this, 3);
        manager.setScrollEnabled(false);
        priceList.setLayoutManager(manager);
        priceList.setAdapter(priceAdapter);
        // Results arrive through showSubTypes and showPriceRange below.
        presenter.loadSubTypes();
        presenter.loadPriceRange();
        priceAdapter.setListener(new PriceOptionsAdapter.OnPriceEditListener() {
            @Override public void onPriceSelected(EditText editText, int position) {
                // Recorded before the branch, so both confirm and complete act on the cell tapped
                // last.
                selectedPriceIndex = position;
                if (editText != null) {
                    customPriceInput = editText;
                    // The panel opens only when the field text differs from the label's stored
                    // value plus the unit suffix. So re-tapping a cell whose field still shows the
                    // saved amount with its unit leaves the panel hidden.
                    if (!editText.getText().toString().equals(priceAdapter.getLabel(position)
                            .getValue() + getString(R.string.price_unit_cn)))
                        priceBottom.setVisibility(View.VISIBLE);
                } else {
                    // A null EditText hides the custom panel and enables confirm at once.
                    priceBottom.setVisibility(View.GONE);
                    priceConfirm.setEnabled(true);
                }
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_choose_price;
    }

    @Override protected void initPresenter() {
        presenter = new PriceRangePresenter(this);
    }

    @Override public void showSubTypes(List<Integer> list) {
        List<LabelModel> labels = new ArrayList<>();
        // Each amount becomes a label keyed by its position; e.g. [100, 200, 300] gives keys 0 to
        // 2 with values "100", "200" and "300".
        for (int i = 0; i < list.size(); i++) {
            labels.add(new LabelModel(i, list.get(i) + ""));
        }
        LabelModel customItem = new LabelModel();
        // The custom label takes the next key (the list size, 3 in the example above) and is
        // flagged as custom.
        customItem.setKey(labels.size());
        customItem.setPriceCustom(true);
        labels.add(customItem);
        priceAdapter.addLabels(labels);
    }

    @Override public void showPriceRange(PriceMaxMin priceMaxMin) {
        priceRange = priceMaxMin;
        // The format arguments go max first, then min; the string resource decides how they are
        // shown.
        priceHint.setText(getString(R.string.price_hint, priceMaxMin.getMax(), priceMaxMin.getMin()));
    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.price_confirm:
                    // TextUtils.isEmpty also covers null. An empty value, such as a custom cell
                    // never completed, shows a toast and keeps the page open.
                    String price = priceAdapter.getLabel(selectedPriceIndex).getValue();
                    if (TextUtils.isEmpty(price)) {
                        showToast(16, getString(R.string.choose_service_price));
                        return;
                    }
                    Intent i = new Intent();
                    i.putExtra("serviceCreatePrice", price);
                    setResult(RESULT_OK, i);
                    finishWithAnimation();
                    break;
                case R.id.price_custom_cancel:
                    // Cancel clears the custom selection in the adapter, hides the panel and
                    // disables confirm until another cell is tapped.
                    priceAdapter.deselectCustomPrices();
                    priceBottom.setVisibility(View.GONE);
                    priceConfirm.setEnabled(false);
                    break;
                case R.id.price_custom_complete:
                    // An empty field gets a toast instead of being checked.
                    if (customPriceInput != null && customPriceInput.getText().toString().length() > 0) {
                        String customPrice = customPriceInput.getText().toString();
                        // The field takes digits only; read as a double, a number past int range
                        // is still compared, and gets the maximum's message.
                        if (priceRange != null && Double.parseDouble(customPrice) < priceRange.getMin()) {
                            showToast(16, getString(R.string.price_custom_min, priceRange.getMin()));
                            return;
                        }
                        // Both comparisons are strict, so amounts equal to a bound pass. With
                        // bounds 50 to 500, both 50 and 500 are accepted, and 49 gets the
                        // minimum's message.
                        if (priceRange != null && Double.parseDouble(customPrice) > priceRange.getMax()) {
                            showToast(17, getString(R.string.price_custom_max, priceRange.getMax()));
                            return;
                        }
                        // The typed text becomes the label's value, which confirm later returns;
                        // notifyDataSetChanged redraws the grid with it.
                        priceAdapter.getLabel(selectedPriceIndex).setValue(customPriceInput.getText().toString());
                        priceBottom.setVisibility(View.GONE);
                        priceAdapter.notifyDataSetChanged();
                        priceConfirm.setEnabled(true);
                    } else {
                        showToast(15, getString(R.string.input_custom_price));
                    }
                    break;
            }
        }
    };
}
