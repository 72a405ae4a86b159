/*
 * Shows the user's saved items in two tabs, events and venues, which share one paged ListView. The
 * base activity calls setupViews to build the tabs and adapters and setListeners to wire input.
 * initialized posts one list request for the selected tab, and replies arrive in loadDataSuccess
 * keyed by the model TAG. selTagIndex, currentPage and the two item lists are shared state: tab
 * changes and pull-to-refresh reset the page to 0, and load-more advances it. Tapping a row sends
 * a detail request, and its reply opens the matching detail screen.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.entity.CollectEventListBean;
import com.galvilix.cloudculture.galvilix.entity.CollectSpaceListBean;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.SpaceDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CollectEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CollectSpaceListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyCollectEventListAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyCollectSpaceListAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyOrderTagAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.util.ArrayList;

/**
 *
 * 我的收藏列表
 */
public class MyCollectListActivity extends BaseMvcActivity {

    /**
     * Wraps listView. Its load-more switch is turned off once a page comes back empty and turned
     * back on when the tab changes.
     */
    private CustomSwipeLoadLayout swipeList;
    private TabLayout tabLayout;
    private ViewPager tagVp;
    private ListView listView;
    private MyOrderTagAdapter tagAdapter;

    private MyCollectEventListAdapter eventAdapter;
    private MyCollectSpaceListAdapter spaceAdapter;
    private CollectSpaceListModel spaceModel;
    private CollectEventListModel eventModel;

    private EventDetailModel eventDetailModel;
    private SpaceDetailModel spaceDetailModel;
    /**
     * Zero-based page index. The request offset is currentPage * pageSize, so page 2 with pageSize
     * 20 asks for offset "40" and count "20".
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * 0 selects the event tab and 1 the venue tab. It decides which list reply is accepted and
     * which list a row tap reads from.
     */
    public int selTagIndex = 0;
    /**
     * Both lists start empty and are replaced by the first page's data, so the adapters are
     * re-pointed with setDataChanged after each swap.
     */
    ArrayList<CollectEventListBean.DataInfo> events = new ArrayList<>();
    ArrayList<CollectSpaceListBean.DataInfo> spaces = new ArrayList<>();
    ArrayList<String> tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_mycollect;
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
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("我的收藏");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) findViewById(R.id.swipe_target);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tags.add("活动");
        tags.add("场馆");
        // Built in code rather than found in the layout, and used only so setupWithViewPager can
        // create the tabs from tagAdapter.
        tagVp = new ViewPager(this);
        tagAdapter = new MyOrderTagAdapter(getSupportFragmentManager(), tags, MyCollectListActivity.this);
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
        // setTag must run after setupWithViewPager, because the tabs it styles exist only from
        // then on.
        setTag();
        eventAdapter = new MyCollectEventListAdapter(this, events);
        spaceAdapter = new MyCollectSpaceListAdapter(this, spaces);
        // The event adapter is shown first to match the starting selTagIndex of 0.
        listView.setAdapter(eventAdapter);
        eventModel = new CollectEventListModel();
        spaceModel = new CollectSpaceListModel();
        eventDetailModel = new EventDetailModel();
        spaceDetailModel = new SpaceDetailModel();
    }

    /**
     * Also called directly by the tab, refresh and load-more handlers. It posts one page request
     * for the selected tab using currentPage, with the model TAG as the flag that loadDataSuccess
     * matches. A missing stored userid becomes "".
     */
    @Override
    protected void initialized() {

        String userId = MyApplication.sharepref.getString("userid", "");
        switch (selTagIndex) {
            case 0:
                requestNetWorkData(eventModel.post(userId, currentPage * pageSize + "", pageSize + ""), eventModel.TAG);
                break;
            case 1:
                requestNetWorkData(spaceModel.post(userId, currentPage * pageSize + "", pageSize + ""), spaceModel.TAG);
                break;
        }
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts paging: page 0, load-more re-enabled, then a fresh
                // request whose page-0 reply replaces the list and swaps the ListView's adapter.
                selTagIndex = tab.getPosition();
                setTag();
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                initialized();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is closed right away instead of waiting for the reply, and
                // the page-0 reply then replaces the current list.
                currentPage = 0;
                swipeList.setRefreshing(false);
                initialized();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the reply's status is not a success,
                // loadDataSuccess steps it back; an empty page turns further loading off.
                currentPage++;
                swipeList.setLoadingMore(false);
                initialized();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's id indexes the active list to get the event or venue id, and a
                // detail request is sent. Its reply is handled in loadDataSuccess, which opens the
                // detail screen.
                String userId = MyApplication.getUserinfo().getUserId();
                if (selTagIndex == 0) {
                    requestNetWorkData(eventDetailModel.post(events.get((int) id).getActivityId(), userId), eventDetailModel.TAG);
                } else {
                    requestNetWorkData(spaceDetailModel.post(spaces.get((int) id).getVenueId(), userId), spaceDetailModel.TAG);
                }
            }
        });

    }

    @Override
    public void loadDataSuccess(Object data, String flag) {
        // The flag is the model TAG passed to requestNetWorkData, and it picks which response type
        // data holds. A list reply for a tab that is no longer selected is dropped.
        if (flag.equals(eventModel.TAG) && selTagIndex == 0) {
            CollectEventListBean bean = (CollectEventListBean) data;
            // Status "0" counts as success here. Any other status only rolls back a page that
            // load-more had advanced.
            if ("0".equals(bean.getStatus())) {

                // An empty page turns load-more off, on page 0 as well, where the list is then
                // empty.
                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    // Page 0 replaces the list and re-sets the adapter, so the ListView shows
                    // events again after the venue tab was active.
                    events = bean.getData();
                    eventAdapter.setDataChanged(events);
                    listView.setAdapter(eventAdapter);
                } else {
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        // An empty later page returns early, so the existing rows and the
                        // empty-view state stay as they were.
                        return;
                    } else {
                        events.addAll(bean.getData());
                        eventAdapter.setDataChanged(events);
                    }
                }
                // emptyView comes from the base class and may be null. It is shown only when the
                // accumulated list is empty.
                if (emptyView != null) {
                    if (events.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }

            } else if (currentPage > 0) {
                currentPage--;
            }
        }
        if (flag.equals(spaceModel.TAG) && selTagIndex == 1) {
            CollectSpaceListBean bean = (CollectSpaceListBean) data;
            if ("0".equals(bean.getStatus())) {

                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    // Same flow as the event branch, except that setAdapter here switches the
                    // ListView to the venue adapter.
                    spaces = bean.getData();
                    spaceAdapter.setDataChanged(spaces);
                    listView.setAdapter(spaceAdapter);
                } else {
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    } else {
                        spaces.addAll(bean.getData());
                        spaceAdapter.setDataChanged(spaces);
                    }
                }
                if (emptyView != null) {
                    if (spaces.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }

            } else if (currentPage > 0) {
                currentPage--;
            }
        }
        // Detail replies are not filtered by tab. The bean is passed as the "bean" extra to the
        // detail activity, which starts with the base class's animation.
        if (flag.equals(eventDetailModel.TAG)) {
            EventDetailBean eventDetailBean = (EventDetailBean) data;
            Intent intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("bean", eventDetailBean);
            startActivityHasAnim(intent);
        }
        if (flag.equals(spaceDetailModel.TAG)) {
            SpaceDetailBean spaceDetailbean = (SpaceDetailBean) data;
            Intent intent = new Intent(this, SpaceDetailActivity.class);
            intent.putExtra("bean", spaceDetailbean);
            startActivityHasAnim(intent);
        }
    }

    /**
     * Rebuilds each tab's custom view through tagAdapter, passing its existing custom view, its
     * index, the value 16 and whether it is the selected tab, so only the tab at selTagIndex is
     * drawn as selected.
     */
    private void setTag() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            tabItem.setCustomView(tagAdapter.getTabView(tabItem.getCustomView(), i, 16, i == selTagIndex));
        }
    }
}
