/*
 * Shows the signed-in user's orders in four tabs, each backed by its own model, in one paged list.
 * A tab choice, a pull to refresh, a load more, or a return with the shared update flag set each
 * reset or move currentPage and then call initialized. initialized posts the selected tab's
 * request with an offset of currentPage times pageSize. Replies come back through loadDataSuccess
 * or loadDataError, which replace or extend orderlist and hand it to the adapter with selTagIndex.
 * A tapped row opens the order detail screen as either an activity order or a room order.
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
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.entity.BaseOrderListBean;
import com.galvilix.cloudculture.galvilix.entity.OrderListHistoryBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.OrderListHistoryModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.OrderListWaitCheckModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.OrderListWaitPayModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.OrderListWaitUseModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.OrderDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyOrderListAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyOrderTagAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;
import java.util.Collections;

/**我的订单列表
 * */
public class MyOrderListActivity extends BaseMvcActivity{

    /**
     * Built in code, not taken from the layout; it only feeds tagAdapter's pages to tabLayout so
     * the tabs get created.
     */
    private ViewPager tagVp;
    private TabLayout tabLayout;

    private OrderListWaitCheckModel orderListWaitCheckModel;
    private OrderListWaitPayModel orderListWaitPayModel;
    private OrderListWaitUseModel orderListWaitUseModel;
    private OrderListHistoryModel orderListHistoryModel;

    private CustomSwipeLoadLayout swipeList;
    private ListView listView;

    /**
     * Zero-based page index. The request offset is currentPage * pageSize, so page 2 asks for 20
     * rows starting at row 40. Replies that fail, or that come back without status 1, step it
     * back.
     */
    private int currentPage = 0;
    private int pageSize = 20;

    /**
     * Index into tags, from 0 to 3. It picks both the model initialized posts to and the replies
     * loadDataSuccess accepts.
     */
    public int selTagIndex = 0;

    /**
     * Rows shown by orderAdapter. A first page swaps in a new list and later pages append to it,
     * so the adapter is given the list after every change.
     */
    ArrayList<BaseOrderListBean> orderlist = new ArrayList<>();
    private MyOrderListAdapter orderAdapter;

    ArrayList<String> tags = new ArrayList<>();
    private MyOrderTagAdapter tagAdapter;

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_myorder;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("我的订单");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);

        listView = (ListView) findViewById(R.id.swipe_target);

        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // The order of these tabs must match the case numbers in initialized and the index checks
        // in loadDataSuccess.
        tags.add("待审核");
        tags.add("待支付");
        tags.add("待参加");
        tags.add("历史");

        tagVp = new ViewPager(this);
        tagAdapter = new MyOrderTagAdapter(getSupportFragmentManager(), tags,this);
        tagVp.setAdapter(tagAdapter);
        // setupWithViewPager builds the tabs from the adapter, so setTag must run after it to find
        // any tabs.
        tabLayout.setupWithViewPager(tagVp);
        setTag();

        orderAdapter = new MyOrderListAdapter(this, orderlist, 1);
        listView.setAdapter(orderAdapter);

        orderListWaitCheckModel = new OrderListWaitCheckModel();
        orderListWaitPayModel = new OrderListWaitPayModel();
        orderListWaitUseModel = new OrderListWaitUseModel();
        orderListHistoryModel = new OrderListHistoryModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives in shared application state and is cleared before reloading, so one
        // change triggers one reload. Paging restarts at page 0 with load more turned back on.
        if (MyApplication.staticBean.isneedUpdataOrderList) {
            MyApplication.staticBean.isneedUpdataOrderList = false;
            currentPage = 0;
            swipeList.setLoadMoreEnabled(true);
            initialized();
        }
    }

    @Override
    protected void initialized() {
        // An empty string is sent when no user id is stored.
        String userId = MyApplication.sharepref.getString("userid", "");
        // Each case posts to its tab's model and tags the request with that model's TAG, so the
        // reply can be routed back. An index outside 0 to 3 sends nothing.
        switch (selTagIndex) {
            case 0:
                requestNetWorkData(orderListWaitCheckModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListWaitCheckModel.TAG);
                break;
            case 1:
                requestNetWorkData(orderListWaitPayModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListWaitPayModel.TAG);
                break;
            case 2:
                requestNetWorkData(orderListWaitUseModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListWaitUseModel.TAG);
                break;
            case 3:
                requestNetWorkData(orderListHistoryModel.post(userId, "" + currentPage * pageSize, "" + pageSize), orderListHistoryModel.TAG);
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
                // The index is stored before setTag and the request so both use the new tab. Load
                // more is re-enabled because the previous tab may have reached its end.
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
                currentPage = 0;
                // The refresh spinner is closed at once, not when the reply arrives.
                swipeList.setRefreshing(false);
                initialized();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page moves forward before the request; loadDataSuccess and loadDataError
                // step it back if that page does not arrive.
                currentPage++;
                swipeList.setLoadingMore(false);
                initialized();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by the item id rather than by the position.
                BaseOrderListBean bean = orderlist.get((int) id);
                Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                // An order with an activity id opens as type 0 with its activity order id. Any
                // other order opens as a room order, type 1, with its room order id.
                if (MyUtil.hasText(bean.getActivityId())) {
                    intent.putExtra("id", "" + bean.getActivityOrderId());
                    intent.putExtra("type", 0);
                }else {
                    intent.putExtra("id", "" + bean.getRoomOrderId());
                    intent.putExtra("type", 1);
                }
                startActivityHasAnim(intent);
            }
        });
    }

    /**
     * The four blocks below are the same apart from the TAG and tab they match; a reply for a tab
     * that is no longer selected is dropped. All replies are read as OrderListHistoryBean. A
     * change to one block must be made to all four.
     */
    @Override
    public void loadDataSuccess(Object object, String tag) {
        if (tag.equals(orderListWaitCheckModel.TAG) && selTagIndex == 0) {
            OrderListHistoryBean orderlistBean = (OrderListHistoryBean) object;
            if ("1".equals(orderlistBean.getStatus())) {
                // Both groups are counted, as both are shown; either may be missing.
                if (orderListSort(orderlistBean).size() == 0) {
                    // An empty reply on any page turns load more off.
                    swipeList.setLoadMoreEnabled(false);
                }

                // Page 0 replaces the list outright, so an empty first page leaves it empty and
                // the empty view below is shown.
                if (currentPage == 0) {
                    orderlist = this.orderListSort(orderlistBean);
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {

                    // On a later page, an empty reply ends paging with a toast and returns before
                    // the empty view is touched, keeping the rows already shown.
                    if (orderListSort(orderlistBean).size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    } else {
                        orderlist.addAll(this.orderListSort(orderlistBean));
                        orderAdapter.setDataChanged(orderlist, selTagIndex);
                    }
                }

                if (emptyView != null) {
                    if (orderlist.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else if (currentPage > 0) {
                // A reply without status 1 leaves the list as it is. On a later page the index
                // goes back, so the next load more asks for the same page again.
                currentPage--;
            }
        }
        if (tag.equals(orderListWaitPayModel.TAG) && selTagIndex == 1) {
            OrderListHistoryBean orderlistBean = (OrderListHistoryBean) object;
            if ("1".equals(orderlistBean.getStatus())) {
                if (orderListSort(orderlistBean).size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    orderlist = this.orderListSort(orderlistBean);
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {

                    if (orderListSort(orderlistBean).size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    } else {
                        orderlist.addAll(this.orderListSort(orderlistBean));
                        orderAdapter.setDataChanged(orderlist, selTagIndex);
                    }
                }

                if (emptyView != null) {
                    if (orderlist.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else if (currentPage > 0) {
                currentPage--;
            }
        }

        if (tag.equals(orderListWaitUseModel.TAG) && selTagIndex == 2) {
            OrderListHistoryBean orderlistBean = (OrderListHistoryBean) object;
            if ("1".equals(orderlistBean.getStatus())) {
                if (orderListSort(orderlistBean).size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    orderlist = this.orderListSort(orderlistBean);
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {

                    if (orderListSort(orderlistBean).size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    } else {
                        orderlist.addAll(this.orderListSort(orderlistBean));
                        orderAdapter.setDataChanged(orderlist, selTagIndex);
                    }
                }

                if (emptyView != null) {
                    if (orderlist.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else if (currentPage > 0) {
                currentPage--;
            }
        }

        if (tag.equals(orderListHistoryModel.TAG) && selTagIndex == 3) {
            OrderListHistoryBean orderlistBean = (OrderListHistoryBean) object;
            if ("1".equals(orderlistBean.getStatus())) {
                if (orderListSort(orderlistBean).size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    orderlist = this.orderListSort(orderlistBean);
                    orderAdapter.setDataChanged(orderlist, selTagIndex);
                } else {

                    if (orderListSort(orderlistBean).size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    } else {
                        orderlist.addAll(this.orderListSort(orderlistBean));
                        orderAdapter.setDataChanged(orderlist, selTagIndex);
                    }
                }

                if (emptyView != null) {
                    if (orderlist.size() == 0) {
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

    @Override
    public void loadDataError(Throwable throwable, String tag) {
        // The base class handling runs before the paging is adjusted.
        super.loadDataError(throwable, tag);
        // A failed load more keeps the rows shown and steps the page back to ask for it again.
        if (currentPage > 0) {
            currentPage--;
            return;
        }
        // On a first page's failure the list is emptied and the empty view hidden, so neither old
        // rows nor the empty view show.
        emptyView.setVisibility(View.GONE);
        orderlist.clear();
        orderAdapter.setDataChanged(orderlist, selTagIndex);
    }

    /**
     * Rebuilds every tab's custom view through tagAdapter, reusing the current one and marking
     * only the tab at selTagIndex as selected. It must run after each change of selTagIndex.
     */
    private void setTag() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tagAdapter.getTabView(tab.getCustomView(), i, 16, i == selTagIndex));
        }
    }

    //合并 data 与 data1 两组订单并排序
    private ArrayList<BaseOrderListBean> orderListSort(OrderListHistoryBean bean) {
        // A new list each time, so the caller may keep it or append to it. It is empty when both
        // groups are null.
        ArrayList<BaseOrderListBean> list = new ArrayList<BaseOrderListBean>();
        if (bean.getData() != null) {
            list.addAll(bean.getData());
        }

        if (bean.getData1() != null) {
            list.addAll(bean.getData1());
        }

        // Order comes from BaseOrderListBean's own comparison, so the two groups are sorted
        // together rather than kept apart.
        Collections.sort(list);
        return list;
    }
}
