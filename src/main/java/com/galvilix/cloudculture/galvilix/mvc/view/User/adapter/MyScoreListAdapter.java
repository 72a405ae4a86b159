/*
 * Adapter for the points history list: each row shows a record's source, time and change, read
 * straight from the bean. The list is replaced through setDataChanged, which redraws the view.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.ScoreBean;

import java.util.ArrayList;

/**
 * 积分明细列表
 */
public class MyScoreListAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<ScoreBean.DataInfo.DetailInfo> list;
    LayoutInflater inflater;

    public MyScoreListAdapter(Activity context, ArrayList<ScoreBean.DataInfo.DetailInfo> list) {
        this.context = context;
        // A null list becomes an empty one, so the list shows no rows instead of throwing.
        this.list = list != null ? list : new ArrayList<ScoreBean.DataInfo.DetailInfo>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ScoreBean.DataInfo.DetailInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreBean.DataInfo.DetailInfo bean = list.get(position);
        if (convertView == null) {
            // Inflated only when nothing is recycled; the three texts are always rewritten, so a
            // reused row keeps nothing from its old record.
            convertView = inflater.inflate(R.layout.item_user_scorelist, null);
        }
        ((TextView) convertView.findViewById(R.id.from_tv)).setText(bean.getIntegralFrom());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(bean.getCreateTime());
        ((TextView) convertView.findViewById(R.id.change_tv)).setText(bean.getIntegralChange());
        // The point change is shown as the server's text, with no sign or number formatting added.
        return convertView;
    }

    /**
     * Replaces the whole list rather than appending; null clears it.
     */
    public void setDataChanged(ArrayList<ScoreBean.DataInfo.DetailInfo> list) {
        this.list = list != null ? list : new ArrayList<ScoreBean.DataInfo.DetailInfo>();
        notifyDataSetChanged();
    }
}
