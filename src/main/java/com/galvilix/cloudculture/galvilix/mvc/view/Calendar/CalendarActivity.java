/*
 * Shows the events of one day, starting from today. initialized formats the shared Calendar field
 * day as yyyy-MM-dd, shows it, and requests that day's events for the stored user id. The previous
 * and next buttons shift day by one and call initialized again, so every date goes through the
 * same request path. Results come back in loadDataSuccess by tag: a list result refreshes the
 * adapter, a collect or cancel-collect result reloads the current day, and a detail result opens
 * EventDetailActivity with the fetched bean.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Calendar.CalendarEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.CollectCancelModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.CollectModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.EventListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 文化日历：所选日期的活动，可收藏/取消收藏
 */
public class CalendarActivity extends BaseMvcActivity {

    private TextView dateTv, prevTv, nextTv;
    private ListView listView;
    private EventListAdapter adapter;
    /**
     * Replaced as a whole by each list response. The item click handler indexes into this field,
     * so it must be the same list last handed to the adapter.
     */
    private ArrayList<EventListBean.DataInfo> list = new ArrayList<>();
    private CalendarEventListModel calendarModel;
    private EventDetailModel eventDetailModel;
    /**
     * The one date the screen follows. The day buttons change it in place, and initialized reads
     * it again.
     */
    private Calendar day = Calendar.getInstance();

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("文化日历");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        dateTv = (TextView) findViewById(R.id.date_tv);
        prevTv = (TextView) findViewById(R.id.prev_tv);
        nextTv = (TextView) findViewById(R.id.next_tv);
        CustomSwipeLoadLayout swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Refresh and load-more are both off, so new data comes only from initialized.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(false);
        listView = (ListView) findViewById(R.id.swipe_target);
        adapter = new EventListAdapter(this, list, null, null);
        adapter.isCalendar = true;
        listView.setAdapter(adapter);

        calendarModel = new CalendarEventListModel();
        eventDetailModel = new EventDetailModel();
    }

    @Override
    protected void initialized() {
        // The same formatted string is both shown and sent, so the label always matches the day
        // that was requested.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        dateTv.setText(date);
        requestNetWorkData(calendarModel.post(MyApplication.sharepref.getString("userid", ""), date, "",
                "", "", "0", "20"), calendarModel.TAG);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        View.OnClickListener dayListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add rolls over month and year boundaries. Stepping forward from the
                // last day of a month lands on the first day of the next month.
                day.add(Calendar.DATE, view == nextTv ? 1 : -1);
                initialized();
            }
        };
        prevTv.setOnClickListener(dayListener);
        nextTv.setOnClickListener(dayListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The detail is fetched before navigating, so the opened screen receives a
                // finished bean instead of an id.
                requestNetWorkData(eventDetailModel.post(list.get(i).getActivityId(),
                        MyApplication.sharepref.getString("userid", "")), eventDetailModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(calendarModel.TAG)) {
            EventListBean bean = (EventListBean) data;
            // Only status "1" replaces the list, and a null data field becomes an empty list so
            // the empty view appears. On any other status the previous rows stay, and the empty
            // view follows their count.
            if ("1".equals(bean.getStatus())) {
                list = bean.getData() != null ? bean.getData() : new ArrayList<EventListBean.DataInfo>();
                adapter.setDataChange(list, null);
            }
            if (emptyView != null) {
                emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
        //收藏或取消收藏后刷新列表
        if (tag.equals(CollectModel.class.getName()) || tag.equals(CollectCancelModel.class.getName())) {
            initialized();
        }
        if (tag.equals(eventDetailModel.TAG)) {
            Intent intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("bean", (EventDetailBean) data);
            startActivityHasAnim(intent);
        }
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }
}
