/*
 * Lists the events of one tag. The extra "id" is posted once to EventListModel, and "title"
 * becomes the header text. Tapping a row fetches that event's detail and then opens
 * EventDetailActivity with the fetched bean, the same flow CalendarActivity uses. loadDataSuccess
 * sorts results by comparing the tag with each model's TAG.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.EventListAdapter;

import java.util.ArrayList;

/**
 * 活动分类列表："id" 为标签，"title" 为标题
 */
public class EventFilterActivity extends BaseMvcActivity {

    private ListView listView;
    private EventListAdapter adapter;
    private ArrayList<EventListBean.DataInfo> list = new ArrayList<>();
    private EventListModel eventListModel;
    private EventDetailModel eventDetailModel;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText(getIntent().getStringExtra("title"));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        CustomSwipeLoadLayout swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Refresh and load-more are off, so the list loads only once, from initialized.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(false);
        listView = (ListView) findViewById(R.id.swipe_target);
        // Unlike in EventFragment, the adapter gets no banners and no fragment.
        adapter = new EventListAdapter(this, list, null, null);
        listView.setAdapter(adapter);

        eventListModel = new EventListModel();
        eventDetailModel = new EventDetailModel();
    }

    @Override
    protected void initialized() {
        // Every argument except the tag id is a fixed literal, so the request is the same each
        // time the screen opens.
        requestNetWorkData(eventListModel.post(getIntent().getStringExtra("id"), "", "", "", "", "", "0", "20", "", ""),
                eventListModel.TAG);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the field list, which is the same instance last handed to the adapter,
                // so the position maps to the tapped row.
                requestNetWorkData(eventDetailModel.post(list.get(i).getActivityId(),
                        MyApplication.sharepref.getString("userid", "")), eventDetailModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(eventListModel.TAG)) {
            EventListBean bean = (EventListBean) data;
            // Unlike CalendarActivity, a null data field here keeps the old list instead of
            // clearing it. On a first load, that old list is the empty one created with the field,
            // so the empty view shows.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                list = bean.getData();
                adapter.setDataChange(list, null);
            }
            // emptyView may be null, so it is checked before its visibility is set.
            if (emptyView != null) {
                emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
        if (tag.equals(eventDetailModel.TAG)) {
            Intent intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("bean", (EventDetailBean) data);
            startActivityHasAnim(intent);
        }
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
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
        return R.layout.activity_app_search_event;
    }
}
