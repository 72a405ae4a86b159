/*
 * Shows a list of cultural events, either passed in by the caller as a serialized list or fetched
 * by a keyword search, and opens an event's detail screen when a row is tapped. setupViews reads
 * the intent and builds the adapter, and initialized sends the search only when a keyword was set.
 * Both the search result and the detail response come back through loadDataSuccess, told apart by
 * each model's TAG. The list field is shared: the adapter starts from it, search results replace
 * it, and the click handler reads activity ids from it.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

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
import com.galvilix.cloudculture.galvilix.mvc.model.App.SearchEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.EventListAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.util.ArrayList;

public class SearchEventActivity extends BaseMvcActivity {
    private CustomSwipeLoadLayout swipeList;
    private ListView listView;
    private EventListAdapter eventListAdapter;
    private ArrayList<EventListBean.DataInfo> list;
    private EventDetailModel eventDetailModel;
    private SearchEventListModel searchEventModel;
    private int currentPage = 0;
    private int pageSize = 20;
    private String title;
    String keyword;
    @Override
    protected void setupViews(Bundle savedInstanceState) {

        // A passed list takes precedence, and keyword then stays null, so initialized makes no
        // search request.
        if(getIntent().hasExtra("list")){
            list = (ArrayList<EventListBean.DataInfo>) getIntent().getExtras().getSerializable("list");
        }else {
            keyword = getIntent().getExtras().getString("keyword");
            // "#" is turned into an empty keyword, which is still non-null, so a search is sent
            // with an empty string.
            if("#".equals(keyword)){
                keyword = "";
            }
        }

        // Falls back to a fixed default title when the caller supplies none.
        title = getIntent().getExtras().getString("title","文化活动");
        titleTv.setText(title);

        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Refresh and load-more gestures are both turned off, so the layout only hosts the list
        // and one request fills it.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(false);

        //List部分
        listView = (ListView) findViewById(R.id.swipe_target);
        // The adapter starts from the intent list, or from null when a keyword search will fill it
        // later through setDataChange.
        eventListAdapter = new EventListAdapter(this, list, null,null);
        listView.setAdapter(eventListAdapter);

        //网络访问类
        eventDetailModel = new EventDetailModel();
        searchEventModel = new SearchEventListModel();
    }

    @Override
    protected void initialized() {
        //list请求
        if(keyword!=null){
            // The reply arrives in loadDataSuccess under searchEventModel.TAG.
            requestNetWorkData(searchEventModel.post(keyword),searchEventModel.TAG);
        }
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(com.andexert.library.RippleView rippleView) {
                finishHasAnim();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The user id falls back to an empty string when none is stored, so the detail
                // request is still sent for a signed-out user.
                String userid = MyApplication.sharepref.getString("userid","");
                // The row id l is cast and used as an index into list, so list must hold the same
                // rows the adapter shows; loadDataSuccess keeps them in step by updating both
                // together.
                String activityId = list.get((int) l).getActivityId();
                requestNetWorkData(eventDetailModel.post(activityId,userid),eventDetailModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // A detail reply opens EventDetailActivity with the bean as an extra; this branch and the
        // search branch are separate checks, each matched by tag.
        if(tag.equals(eventDetailModel.TAG)){
            EventDetailBean bean =(EventDetailBean)data;
            Intent intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("bean",bean);
            startActivityHasAnim(intent);
        }

        if(tag.equals(searchEventModel.TAG)){
            EventListBean bean = (EventListBean)data;
            // Only status "1" is handled; any other status leaves the screen unchanged.
            if("1".equals(bean.getStatus())){
                if(bean.getData()!=null && bean.getData().size()>0){
                    list = bean.getData();
                    eventListAdapter.setDataChange(bean.getData(),null);
                }else {
                    ContentUtil.makeToast(this,"没有相关活动，试试别的关键词吧");
                }

                if(emptyView!=null) {
                    // The empty view is shown when list is still null or empty after this reply,
                    // for example a first search that returns zero rows when no list was passed
                    // in.
                    if(list==null || list.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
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
