/*
 * Shows a two-column province and city picker in a dialog built by the static create factory,
 * which keeps the views, adapters, presenter, listener and selection in static fields so the
 * anonymous listeners and the presenter callbacks all reach the same state. create asks the
 * presenter for provinces. showProvinces then requests the first province's cities and highlights
 * it, and showCities fills the city column and shows the dialog. Tapping a province reloads the
 * city column, and tapping a city records a name and a code and dismisses. The dismiss listener
 * detaches the presenter, reports the outcome and resets the selection.
 */
package com.belvalor.sports.service.citypicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
public class CityPickerDialog extends Dialog implements CityPickerContract.CityPickerView {

    /**
     * Each create call replaces this instance along with every static view, adapter and presenter,
     * so only the most recently created dialog is driven by the shared state.
     */
    private static CityPickerDialog dialog;
    private static Context context;
    /**
     * Held per instance. Presenter callbacks arrive on the instance passed to the presenter, which
     * is the one create returns, so set the callback on that returned dialog.
     */
    private LoadingCallback loadingCallback;
    private static ProvinceCityAdapter provinceAdapter;
    private static ProvinceCityAdapter cityAdapter;
    private static ListView provinceList;
    private static ListView cityList;
    private static CityPickerPresenterImpl presenter;
    private static OnCitySelectedListener listener;
    private static String selectedText;
    private static String selectedCode;
    private static boolean selected;
    /**
     * Prefix used for city names until a province is tapped; the dismiss listener restores it so
     * every opening starts from this default.
     */
    private static String selectedProvince = "北京市";

    public CityPickerDialog(@NonNull Context context) {
        super(context);
    }

    public CityPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 城市选择器
     *
     * @param context
     */
    public static CityPickerDialog create(Context context) {
        // Kept for the string lookup in showNoNetwork.
        CityPickerDialog.context = context;
        dialog = new CityPickerDialog(context, R.style.dialog);
        provinceAdapter = new ProvinceCityAdapter(context);
        cityAdapter = new ProvinceCityAdapter(context);
        presenter = new CityPickerPresenterImpl(context, dialog);
        // Level 2 with parent code 86 asks the presenter for the province list; the dialog is only
        // shown once city data arrives in showCities.
        loadCities(2, 86); //获取所有省的信息
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_citypicker, null);
        provinceList = view.findViewById(R.id.province_list);
        cityList = view.findViewById(R.id.city_list);
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceAdapter.setSelectedPosition(position);
                // Level 3 with the tapped province's code asks for its cities; showCities then
                // replaces the city column while the dialog stays open.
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
                int code = cityAdapter.getProvince(position).getCode();
                // Codes 8681 and 8682 report the city name alone, and any other code is prefixed
                // with the remembered province, so province "A" and city "B" with code 1234 give
                // "AB".
                if (code == 8681 || code == 8682) { // 只取市名
                    selectedText = cityAdapter.getProvince(position).getName();
                } else { // 省名 + 市名
                    selectedText = selectedProvince + cityAdapter.getProvince(position).getName();
                }
                selectedCode = String.valueOf(code); // 市区域代码
                // Dismissing runs the dismiss listener below, which is what delivers the
                // selection.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Detached on every dismiss, whether or not a city was chosen.
                presenter.detachView();
                if (listener != null) {
                    if (selected) {
                        listener.onCitySelected(selectedText, selectedCode);
                    } else {
                        // Closing without tapping a city reports null for both name and code.
                        listener.onCitySelected(null, null);
                    }
                }
                selectedProvince = "北京市";
                selected = false;
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    private static void loadCities(int level, int parentCode) {
        presenter.loadCities(level, parentCode);
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void showProvinces(List<ProvinceCity> list) {
        // The first province's cities are requested at once so the city column matches the
        // highlight set at position 0; an empty list makes get(0) throw.
        presenter.loadCities(3, list.get(0).getCode());
        provinceAdapter.setData(list, 1);
        provinceAdapter.setSelectedPosition(0);
    }

    @Override
    public void showCities(List<ProvinceCity> list) {
        if (loadingCallback != null) {
            loadingCallback.hide();
        }
        cityAdapter.setData(list, 1);
        // Province taps call showCities again while the dialog is open, so this check keeps show
        // from running twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void showNoNetwork() {
        if (loadingCallback != null) {
            loadingCallback.hide();
        }
        UiUtils.showToast(context.getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... object) {
        if (loadingCallback != null) {
            loadingCallback.hide();
        }
        // The message is read from the second argument, so a call with fewer than two arguments
        // throws and a non-String there fails the cast.
        UiUtils.showToast((String) object[1]);
    }

    /**
     * hide is called on every presenter response: city data, no network, or a message.
     */
    public interface LoadingCallback {
        void hide();
    }

    public void setLoadingCallback(LoadingCallback callback) {
        this.loadingCallback = callback;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(String cityName, String cityCode);
    }

    /**
     * Stored in a static field, so it is shared with any other dialog made by create.
     */
    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        CityPickerDialog.listener = listener;
    }
}
