/*
 * Binds venue list entries to rows showing an icon, a name and an address. The list can be
 * replaced through setDataChange, which then redraws the rows. The constructor keeps the caller's
 * list by reference, so the caller and the adapter share it until a replacement arrives.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 场馆列表的适配器（搜索结果与首页场馆页共用；fragment 为场馆页，搜索时为 null）
 */
public class SpaceListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 when the constructor gets null.
     */
    private ArrayList<SpaceListBean.DataInfo> list = new ArrayList<>();
    private LayoutInflater inflater;
    Fragment fragment;

    public SpaceListAdapter(Context context, ArrayList<SpaceListBean.DataInfo> list, Fragment fragment) {
        if (list != null) {
            // The reference is stored, not copied, so changes to the caller's list show up here
            // after the next redraw.
            this.list = list;
        }
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpaceListBean.DataInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is used as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpaceListBean.DataInfo bean = list.get(position);
        // A recycled row view is reused. Because every field is set again below, a reused row
        // never keeps another venue's image or text.
        if (view == null) {
            view = inflater.inflate(R.layout.item_space_list, null);
        }
        ImageView iv = (ImageView) view.findViewById(R.id.space_iv);
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(bean.getVenueIconUrl()), iv, MyApplication.imgOptions);
        ((TextView) view.findViewById(R.id.space_name_tv)).setText(bean.getVenueName());
        ((TextView) view.findViewById(R.id.space_address_tv)).setText(bean.getVenueAddress());
        return view;
    }

    public void setDataChange(ArrayList<SpaceListBean.DataInfo> list) {
        // A null list becomes an empty one, and notifyDataSetChanged makes the ListView rebind
        // every visible row.
        this.list = list != null ? list : new ArrayList<SpaceListBean.DataInfo>();
        notifyDataSetChanged();
    }
}
