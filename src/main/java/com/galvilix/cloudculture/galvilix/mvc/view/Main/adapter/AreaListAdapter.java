/*
 * Text-only adapter for area items. It picks its row layout from type, which is fixed at
 * construction: 1 inflates the list row and any other value the grid cell. Both layouts must hold
 * a TextView with id tv.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.AreaListBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.AreaListActivity;

import java.util.ArrayList;

/**
 * 区域列表：type 1 为ListView行，2、3 为GridView格子
 */
public class AreaListAdapter extends BaseAdapter {
    private ArrayList<AreaListBean.DataInfo> list;
    private int type;
    LayoutInflater inflater;

    public AreaListAdapter(AreaListActivity context, ArrayList<AreaListBean.DataInfo> list, int type) {
        this.list = list;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AreaListBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is recycled. Since type never changes, a recycled
            // view always has the right layout.
            convertView = inflater.inflate(type == 1 ? R.layout.item_area_lv : R.layout.item_area_gv, null);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(list.get(position).getPlaceName() + "");
        return convertView;
    }

    //刷新数据
    public void setDataChange(ArrayList<AreaListBean.DataInfo> list) {
        // Keeps the caller's list by reference, so later changes to it appear after the next
        // notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }
}
