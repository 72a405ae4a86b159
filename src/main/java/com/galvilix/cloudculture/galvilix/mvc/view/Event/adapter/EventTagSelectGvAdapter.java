/*
 * Shows the filter tags as a grid and styles each cell from its bean's select flag. Selected cells
 * get a system-color background with white text; the rest get a white background with the normal
 * text color. A position-to-holder map lets showSelect restyle one visible cell at once without
 * rebinding the grid.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.EventTagBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 活动筛选类别的gridview
 */

public class EventTagSelectGvAdapter extends BaseAdapter {

    private boolean isShowText;

    private Context mContext;

    private List<EventTagBean.DataInfo> list;

    /**
     * Maps each bound position to its holder. Holders are recycled, so a holder leaves its old
     * position when it is bound to another.
     */
    private Map<Integer, ViewHolder> mMap = new HashMap<>();

    private boolean isAllSelect = false;

    /**
     * The list is stored without a null check; getCount needs it to be non-null.
     */
    public EventTagSelectGvAdapter(Context context, List<EventTagBean.DataInfo> datalist, boolean isShowText) {
        this.mContext = context;
        this.list = datalist;
        this.isShowText = isShowText;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventTagBean.DataInfo info = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_event_selecttag_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Dropping the holder's old entry before adding the new one keeps each holder mapped to at
        // most one position.
        mMap.values().remove(holder);
        mMap.put(position, holder);

        holder.mTvTag.setText(info.getTagName());

        // Every bind restyles the cell from the flag, so a recycled cell drops the previous item's
        // style.
        if (info.isSelect()) {
            holder.mTvTag.setBackgroundResource(R.drawable.corner_system_4dp_bt);
            holder.mTvTag.setTextColor(Color.WHITE);
        } else {
            holder.mTvTag.setBackgroundResource(R.drawable.corner_white_bt);
            holder.mTvTag.setTextColor(mContext.getResources().getColor(R.color.text_normal));
        }

        return convertView;
    }

    public void setList(List<EventTagBean.DataInfo> list) {
        // Replaces the list without notifying; the grid shows it only after a later refresh, such
        // as showSelect with position 0.
        this.list = list;
    }

    /**
     * Restyles only the view mapped to p and leaves the bean's flag unchanged; a p with no bound
     * view is left alone. Only p == 0 forces a full refresh, where every cell is restyled from its
     * flag.
     */
    public void showSelect(int p, boolean selected) {
        if (mMap.get(p) == null) {
            return;
        }

        if (selected) {
            mMap.get(p).mTvTag.setBackgroundResource(R.drawable.corner_system_4dp_bt);
            mMap.get(p).mTvTag.setTextColor(Color.WHITE);
        } else {
            mMap.get(p).mTvTag.setBackgroundResource(R.drawable.corner_white_bt);
            mMap.get(p).mTvTag.setTextColor(mContext.getResources().getColor(R.color.text_normal));
        }

        if (p == 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the cell's tag text view, found once per inflated cell.
     */
    private class ViewHolder {
        private TextView mTvTag;

        public ViewHolder(View view) {
            mTvTag = (TextView) view.findViewById(R.id.first_age);
        }
    }
}
