/*
 * Offers the same province and city picker as a full-screen PopupWindow, with all state in
 * instance fields. The constructor requests provinces and wires the lists, and showProvinces
 * requests the first province's cities. showCities fills the city column and, if the popup is not
 * showing yet, calls onShown so the host can show it, since the popup never shows itself. A city
 * tap records province plus city and a code and dismisses, and the dismiss listener detaches the
 * presenter and reports the choice or nulls. onLoaded and onShown reach the host only if
 * setListener has been called by the time each response arrives.
 */
package com.belvalor.sports.service.citypicker.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.citypicker.adapter.ProvinceCityAdapter;
import com.belvalor.sports.service.citypicker.contract.CityPickerContract;
import com.belvalor.sports.service.citypicker.presenter.CityPickerPresenterImpl;
import com.belvalor.sports.service.citypicker.model.ProvinceCity;
import com.belvalor.sports.service.common.utils.UiUtils;

import java.util.List;

/**
 * 城市选择器
 */
public class CityPickerPopup extends PopupWindow implements CityPickerContract.CityPickerView {
    private Context context;
    private ProvinceCityAdapter provinceAdapter;
    private ProvinceCityAdapter cityAdapter;
    private ListView provinceList;
    private ListView cityList;
    private CityPickerPresenterImpl presenter;
    private PopupListener listener;
    private String selectedText;
    private String selectedCode;
    private boolean selected;
    /**
     * Unlike in the dialog, this is not reset on dismiss, so a later city pick reuses the last
     * tapped province as its prefix.
     */
    private String selectedProvince = "北京市";

    public CityPickerPopup(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        provinceAdapter = new ProvinceCityAdapter(context);
        cityAdapter = new ProvinceCityAdapter(context);
        presenter = new CityPickerPresenterImpl(context, this);
        // The request goes out before the layout is inflated; the adapters it fills already exist
        // at this point.
        loadCities(2, 86); //获取所有省的信息

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_city_cityer, null);
        this.setContentView(view);
        // Taps on the root view outside the lists dismiss the popup, which reports null name and
        // code unless a city was picked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // The background drawable together with setOutsideTouchable lets touches outside the
        // window dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        // Applies the size, focus and touch settings to the window.
        this.update();

        provinceList = view.findViewById(R.id.province_list);
        cityList = view.findViewById(R.id.city_list);
        LinearLayout topView = view.findViewById(R.id.city_picker_top_view);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dismiss listener reports its result before onTopClick
                // runs.
                dismiss();
                if (listener != null) {
                    listener.onTopClick();
                }
            }
        });

        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        // bindList sets the same adapter again and adds non-focusable items, focus and multiple
        // choice mode.
        bindList(provinceList, provinceAdapter);
        bindList(cityList, cityAdapter);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceAdapter.setSelectedPosition(position);
                // Level 3 with the tapped province's code reloads the city column while the popup
                // stays open.
                loadCities(3, provinceAdapter.getProvince(position).getCode()); //获取该省的所有市的信息
                selectedProvince = provinceAdapter.getProvince(position).getName();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedText = "";
                selected = true;
                cityAdapter.setSelectedPosition(position);

                // Here the text is always province name plus city name; unlike the dialog, no code
                // is reported without the prefix.
                selectedText = selectedProvince + cityAdapter.getProvince(position).getName();
                selectedCode = String.valueOf(cityAdapter.getProvince(position).getCode()); // 市区域代码
                // Dismissing triggers the dismiss listener, which delivers the selection.
                dismiss();
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                presenter.detachView();
                if (listener != null) {
                    if (selected) {
                        listener.onCitySelected(selectedText, selectedCode);
                    } else {
                        listener.onCitySelected(null, null);
                    }
                }
                // Only the flag is cleared, so a later dismiss without a new city tap reports
                // null.
                selected = false;
            }
        });
    }

    private void loadCities(int level, int parentCode) {
        presenter.loadCities(level, parentCode);
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void showProvinces(List<ProvinceCity> list) {
        // The first province's cities are requested at once to match the highlight at position 0;
        // an empty list makes get(0) throw.
        presenter.loadCities(3, list.get(0).getCode());
        provinceAdapter.setData(list, 2);
        provinceAdapter.setSelectedPosition(0);
    }

    @Override
    public void showCities(List<ProvinceCity> list) {
        if (listener != null) {
            // onLoaded is called when a response arrives, as the signal to hide any loading
            // indicator.
            listener.onLoaded();
        }
        cityAdapter.setData(list, 2);
        // onShown fires only while the popup is hidden, so the first city load asks the host to
        // show it and later loads from province taps do not.
        if (!isShowing() && listener != null) {
            listener.onShown();
        }
    }

    @Override
    public void showNoNetwork() {
        if (listener != null) {
            listener.onLoaded();
        }
        UiUtils.showToast(context.getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... object) {
        if (listener != null) {
            listener.onLoaded();
        }
        // The message is read from the second argument; fewer than two arguments throw and a
        // non-String fails the cast.
        UiUtils.showToast((String) object[1]);
    }

    private void bindList(ListView listView, ProvinceCityAdapter adapter) {
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.requestFocus();
        // Multiple choice mode lets the ListView keep checked state on more than one row; the
        // highlighted row is tracked separately through the adapter's setSelectedPosition.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * Host callbacks: onTopClick after a tap on the top view, onCitySelected on every dismiss,
     * onLoaded on each presenter response, and onShown when city data is ready and the popup is
     * not yet showing.
     */
    public interface PopupListener {
        void onTopClick();

        void onCitySelected(String cityName, String cityCode);

        void onLoaded();

        void onShown();
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }
}
