/*
 * Adapter for the order list that draws event orders and room orders in one row layout. A row
 * counts as an event order when its activityId has text, and that choice picks the image and name
 * fields. Every row shows the same status text, taken from the current tab index rather than from
 * the order. setDataChanged replaces the list and the tab together, then redraws.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.entity.BaseOrderListBean;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;

/**
 * 我的订单列表：活动订单与活动室订单同一行样式，状态文字按所在标签
 */
public class MyOrderListAdapter extends BaseAdapter {
    /**
     * Indexed by tabIndex, so the tab index passed in must lie in 0..3.
     */
    private static final String[] STATES = {"待审核", "待支付", "待参加", "历史订单"};

    private Activity context;
    private ArrayList<BaseOrderListBean> list;
    private int type;
    /**
     * Stays 0, the first status, until setDataChanged sets it.
     */
    private int tabIndex;
    LayoutInflater inflater;

    public MyOrderListAdapter(Activity context, ArrayList<BaseOrderListBean> list, int type) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.list = list != null ? list : new ArrayList<BaseOrderListBean>();
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BaseOrderListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseOrderListBean bean = list.get(position);
        if (convertView == null) {
            // The row layout is inflated only when there is no recycled view; recycled rows get
            // every field rewritten below.
            convertView = inflater.inflate(R.layout.item_user_orderlist, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.order_iv);
        boolean isEvent = MyUtil.hasText(bean.getActivityId());
        // checkImgUrl turns a null or "null" URL into "" before it reaches the image loader.
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(isEvent ? bean.getActivityIconUrl() : bean.getRoomPicUrl()), iv, MyApplication.imgOptions);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(isEvent ? bean.getActivityName() : bean.getRoomName());
        ((TextView) convertView.findViewById(R.id.venue_tv)).setText(bean.getVenueName() + "");
        ((TextView) convertView.findViewById(R.id.time_tv)).setText("下单时间：" + bean.getOrderTime());
        ((TextView) convertView.findViewById(R.id.status_tv)).setText(STATES[tabIndex]);
        return convertView;
    }

    /**
     * Swaps in the new list and the tab whose status text all rows will show; null again means an
     * empty list.
     */
    public void setDataChanged(ArrayList<BaseOrderListBean> list, int tabIndex) {
        this.list = list != null ? list : new ArrayList<BaseOrderListBean>();
        this.tabIndex = tabIndex;
        notifyDataSetChanged();
    }
}
