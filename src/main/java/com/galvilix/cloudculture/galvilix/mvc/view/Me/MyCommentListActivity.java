/*
 * Shows the user's own comments in two tabs, events and venues, which share one paged ListView.
 * setupViews builds the tabs and both adapters, and setListeners wires the back, tab, refresh and
 * load-more input. initialized posts one page request for the selected tab. loadDataSuccess
 * accepts a reply only if its flag matches the selected tab's model TAG. currentPage, selTagIndex
 * and the two lists are shared across these: tab changes and refresh reset the page to 0, and
 * load-more advances it. Rows have no tap handling.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.entity.CommentEventListBean;
import com.galvilix.cloudculture.galvilix.entity.CommentSpaceListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CommentEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CommentSpaceListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyCommentEventAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyCommentSpaceAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyOrderTagAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.util.ArrayList;

/**
 *
 * 我的评论列表
 */
public class MyCommentListActivity extends BaseMvcActivity {

    private CustomSwipeLoadLayout swipeList;
    private TabLayout tabLayout;
    private ViewPager tagVp;
    private ListView listView;
    private MyOrderTagAdapter tagAdapter;

    private MyCommentEventAdapter eventAdapter;
    private MyCommentSpaceAdapter spaceAdapter;

    private CommentEventListModel commentEventModel;
    private CommentSpaceListModel commentSpaceModel;

    /**
     * Zero-based page. The offset is currentPage * pageSize, so page 1 sends offset "20" and count
     * "20".
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * 0 is the event tab and 1 the venue tab. A list reply for the other tab is ignored.
     */
    public int selTagIndex = 0;
    /**
     * Replaced by the first page's data and appended to on later pages. The adapters are
     * re-pointed with setDataChanged each time.
     */
    ArrayList<CommentEventListBean.DataInfo> events = new ArrayList<>();
    ArrayList<CommentSpaceListBean.DataInfo> spaces = new ArrayList<>();
    ArrayList<String> tags = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_mycomment;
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
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("我的评论");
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
        // Built in code only so that setupWithViewPager creates one tab per tags entry from
        // tagAdapter.
        tagVp = new ViewPager(this);
        tagAdapter = new MyOrderTagAdapter(getSupportFragmentManager(), tags, MyCommentListActivity.this);
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
        // Must follow setupWithViewPager, which creates the tabs that setTag styles.
        setTag();
        eventAdapter = new MyCommentEventAdapter(this, events);
        spaceAdapter = new MyCommentSpaceAdapter(this, spaces);
        listView.setAdapter(eventAdapter);
        commentEventModel = new CommentEventListModel();
        commentSpaceModel = new CommentSpaceListModel();
    }

    /**
     * Also invoked by the tab, refresh and load-more handlers. It posts one page for the selected
     * tab, using the stored userid or "" if it is absent, with the model TAG as the flag.
     */
    @Override
    protected void initialized() {

        String userId = MyApplication.sharepref.getString("userid", "");
        switch (selTagIndex) {
            case 0:
                requestNetWorkData(commentEventModel.post(userId, currentPage * pageSize + "", pageSize + ""), commentEventModel.TAG);
                break;
            case 1:
                requestNetWorkData(commentSpaceModel.post(userId, currentPage * pageSize + "", pageSize + ""), commentSpaceModel.TAG);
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
                // Changing tab restarts paging at 0 and re-enables load-more before fetching the
                // new tab's first page.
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
                // The pull indicator closes at once, and the page-0 reply replaces the list.
                currentPage = 0;
                swipeList.setRefreshing(false);
                initialized();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced first. A non-success status steps it back, so the next pull
                // asks for the same offset again.
                currentPage++;
                swipeList.setLoadingMore(false);
                initialized();
            }
        });


    }

    @Override
    public void loadDataSuccess(Object data, String flag) {
        // The flag is the model TAG given to requestNetWorkData, and it tells which bean type data
        // is. A reply for a tab that is no longer selected is dropped.
        if (flag.equals(commentEventModel.TAG) && selTagIndex == 0) {
            CommentEventListBean bean = (CommentEventListBean) data;
            // Status "1" is treated as success on this screen. Other statuses only undo a
            // load-more page advance.
            if ("1".equals(bean.getStatus())) {

                // An empty page stops further load-more, on page 0 too.
                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    events = bean.getData();
                    eventAdapter.setDataChanged(events);
                    // Re-setting the adapter on page 0 switches the ListView back to the event
                    // list after the venue tab was shown.
                    listView.setAdapter(eventAdapter);
                } else {
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        // Returning early keeps the current rows and the empty-view state when a
                        // later page is empty.
                        return;
                    } else {
                        events.addAll(bean.getData());
                        eventAdapter.setDataChanged(events);
                    }
                }
                // emptyView is supplied by the base class and may be null. It shows only when no
                // comments are loaded for the tab.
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
        if (flag.equals(commentSpaceModel.TAG) && selTagIndex == 1) {
            CommentSpaceListBean bean = (CommentSpaceListBean) data;
            if ("1".equals(bean.getStatus())) {

                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    spaces = bean.getData();
                    spaceAdapter.setDataChanged(spaces);
                    // Mirrors the event branch, except that setAdapter here switches the ListView
                    // to the venue list.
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

    }

    /**
     * Redraws each tab's custom view through tagAdapter with its existing view, its index, the
     * value 16 and a selected flag, so only the tab at selTagIndex is drawn as selected.
     */
    private void setTag() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            tabItem.setCustomView(tagAdapter.getTabView(tabItem.getCustomView(), i, 16, i == selTagIndex));
        }
    }
}
