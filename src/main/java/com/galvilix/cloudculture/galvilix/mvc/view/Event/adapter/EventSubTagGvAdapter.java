/*
 * Fills a grid with one sub-tag cell per item, each a third of the window width less 32dp of
 * padding. Tapping a cell opens the web view, once its ripple finishes, on a list page built from
 * the item's sub-tag id and title.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.EventTagSubBean;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import java.util.ArrayList;

/**
 * Describe: 活动列表中的 3宫格类别选择
 */

public class EventSubTagGvAdapter extends BaseAdapter {

    BaseMvcActivity context;
    LayoutInflater inflater;
    int winWidth;
    private ViewGroup.LayoutParams lp;

    ArrayList<EventTagSubBean.DataInfo> list;

    public EventSubTagGvAdapter(BaseMvcActivity context, ArrayList<EventTagSubBean.DataInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Stored window width from shared preferences, defaulting to 1080.
        winWidth = MyApplication.sharepref.getInt("windowWidth", 1080);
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
    public EventTagSubBean.DataInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final EventTagSubBean.DataInfo bean = list.get(i);

        // A new cell is inflated on every call and convertView is ignored, so no listener or width
        // carries over from another item.
        CustomRippleView rv = (CustomRippleView) inflater.inflate(R.layout.item_event_subtag, null);
        final TextView tv = (TextView) rv.findViewById(R.id.tv);

        lp = tv.getLayoutParams();
        // With a width of 1080 and 32dp at density 3 (96px), each cell is (1080 - 96) / 3 = 328
        // pixels wide.
        lp.width = (winWidth - BitmapUtils.dip2px(context, 32)) / 3;
        tv.setLayoutParams(lp);
        // Concatenating with "" shows a null title as the text "null" instead of failing.
        tv.setText(bean.getTitle() + "");
        // Navigation starts after the ripple animation completes, not on the first touch. The
        // title goes into the URL encoded and is also passed as the page title.
        rv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String url = "http://www.portal.example/wechatActivity/preActivityListTagSub.do?activityType=" +
                        bean.getTagSubId() + "&advertTitle=" + Uri.encode(bean.getTitle());

                Intent intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", bean.getTitle());
                context.startActivityHasAnim(intent);
            }
        });

        return rv;
    }

    //刷新数据
    public void notifyDataChange(ArrayList<EventTagSubBean.DataInfo> datalist) {
        // Unlike the constructor, this stores a null list as is; callers must pass a non-null list
        // because getCount reads its size.
        this.list = datalist;
        notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored instead of being passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
