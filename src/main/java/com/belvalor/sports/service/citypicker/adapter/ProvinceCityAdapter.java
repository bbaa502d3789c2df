/*
 * List adapter that shows province or city names and highlights one selected entry. setData
 * replaces the held list and records a level that chooses the row layout. setSelectedPosition sets
 * the selection flags, and getView colours each row's text from its flag. Rows are recycled
 * through a ViewHolder kept in the row view's tag.
 */
package com.belvalor.sports.service.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.citypicker.model.ProvinceCity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityAdapter extends BaseAdapter {

    private Context context;
    private List<ProvinceCity> provinces;
    private int level;

    public ProvinceCityAdapter(Context context) {
        this.context = context;
        provinces = new ArrayList<ProvinceCity>();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list are not
     * seen. The items themselves are shared, so selection flags set here also change the caller's
     * objects.
     */
    public void setData(List<ProvinceCity> provinces, int level) {
        this.provinces.clear();
        this.provinces.addAll(provinces);
        this.level = level;
        notifyDataSetChanged();
    }

    /**
     * Marks only the item at position as selected. A position outside 0 to size-1 clears every
     * selection.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < provinces.size(); i++) {
            if (i == position) {
                provinces.get(position).setSelected(true);
            } else {
                provinces.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return getProvince(position);
    }

    public ProvinceCity getProvince(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The layout is chosen only when a row is first inflated. A recycled view keeps the layout
        // it was made with, so a level change does not restyle rows already created.
        if(convertView == null){
            // Level 1 uses item_citypicker with location_name; any other level uses
            // item_popup_city_picker with item_pop_citypicker.
            if(level == 1){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_citypicker, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.location_name);
                convertView.setTag(holder);
            }else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_city_picker, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.item_pop_citypicker);
                convertView.setTag(holder);
            }

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProvinceCity province = provinces.get(position);
        holder.nameView.setText(province.getName());
        if(province.isSelected()){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.app_main_color));
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_deep));
        }
        return convertView;
    }

    public class ViewHolder{
        public TextView nameView;
    }
}
