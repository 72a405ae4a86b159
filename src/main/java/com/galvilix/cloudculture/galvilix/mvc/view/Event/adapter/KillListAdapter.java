/*
 * Binds the spike sessions listed on the event detail page. Each row's label, background color,
 * text colors and clock icon are picked from the session status and remaining count. The count is
 * then shown with a "张" suffix, and the spike time, held as seconds, is split into a date and a
 * clock time.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.KillListBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Describe: 活动详情页中秒杀列表的适配器
 */

public class KillListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private EventDetailActivity context;

    /**
     * Never null: the constructor and setDataChanged replace a null list with an empty one.
     */
    ArrayList<KillListBean.DataInfo> list = new ArrayList<>();
    private int windowWidth;

    public KillListAdapter(EventDetailActivity context, ArrayList<KillListBean.DataInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        final KillListBean.DataInfo bean = list.get(position);
        final ViewHolder vh;
        if (view != null) {
            // The holder lives under the R.id.tag_first key set when the row was inflated.
            vh = (ViewHolder) view.getTag(R.id.tag_first);
        } else {
            view = inflater.inflate(R.layout.item_event_kill_list, null);
            vh = new ViewHolder(view);
            view.setTag(R.id.tag_first, vh);
        }

        // Sold out wins over every other status. Status 0, or a count of exactly the string "0"
        // even with status 1, gives the gray background and normal text color.
        if (bean.getStatus() == 0 || "0".equals(bean.getAvailableCount())) {
            vh.item_stutas.setText("已订完");
            vh.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.windowBackground_gray));

            vh.item_stutas.setTextColor(context.getResources().getColor(R.color.text_normal));
            vh.item_date.setTextColor(context.getResources().getColor(R.color.text_normal));
            vh.item_time.setTextColor(context.getResources().getColor(R.color.text_normal));
            vh.item_num.setTextColor(context.getResources().getColor(R.color.text_normal));
            vh.iv.setImageResource(R.mipmap.clock);
        } else if (bean.getStatus() == 1) {  //正在秒杀
            vh.item_stutas.setText("正在秒杀");
            vh.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.google_red_dark));
            vh.item_stutas.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_date.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_time.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_num.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.iv.setImageResource(R.mipmap.clock_white);

        } else if (bean.getStatus() == 2) {  //未开始
            vh.item_stutas.setText("尚未开始");
            vh.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            vh.item_stutas.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_date.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_time.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_num.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.iv.setImageResource(R.mipmap.clock_white);

        } else if (bean.getStatus() == 3) {  //即将开始
            vh.item_stutas.setText("即将开始");
            vh.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            vh.item_stutas.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_date.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_time.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.item_num.setTextColor(context.getResources().getColor(R.color.google_white));
            vh.iv.setImageResource(R.mipmap.clock_white);

        }


        // For a status outside 0 to 3 with a nonzero count, none of the branches above ran, so the
        // label and colors are whatever the recycled view last held.
        vh.item_num.setText(bean.getAvailableCount() + "张");
        // A new formatter is made on each bind, using the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long seconds = Long.valueOf(bean.getSpikeTime());
        // Multiplying by 1000 turns the seconds into the milliseconds that Date expects.
        Date date = new Date(seconds * 1000);
        String time = sdf.format(date);
        // The formatted "yyyy-MM-dd HH:mm" text is split at its one space. The date part has its
        // dashes turned into dots, and the time part is shown as HH:mm.
        vh.item_date.setText(time.split(" ")[0].replaceAll("-", "."));
        vh.item_time.setText(time.split(" ")[1]);

        return view;
    }

    public void setDataChanged(ArrayList<KillListBean.DataInfo> datalist) {
        // A null list becomes an empty one, then all rows are rebound.
        if (datalist != null) {
            this.list = datalist;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Row child views, found once per inflated row.
     */
    private class ViewHolder {

        TextView item_date;
        TextView item_time;
        TextView item_num;
        TextView item_stutas;
        LinearLayout kill_item_color;
        ImageView iv;

        public ViewHolder(View view) {
            kill_item_color = (LinearLayout) view.findViewById(R.id.kill_item_bg);
            item_date = (TextView) view.findViewById(R.id.item_date);
            item_time = (TextView) view.findViewById(R.id.item_time);
            item_num = (TextView) view.findViewById(R.id.item_num);
            item_stutas = (TextView) view.findViewById(R.id.item_stutas);
            iv = (ImageView) view.findViewById(R.id.iv);
        }
    }

}
