/*
 * Lists the user's score entries in one of two views. The short view has a header showing the
 * score; when started with type 1, the screen shows the full list with paging and no header.
 * initialized posts to ScoreList30Model or ScoreListModel with an offset of currentPage times
 * pageSize. loadDataSuccess then replaces or extends datalist and passes it to the adapter.
 * Refresh and load more move currentPage before calling initialized, and the more button opens
 * this same screen again with type 1.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.ScoreBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.ScoreList30Model;
import com.galvilix.cloudculture.galvilix.mvc.model.User.ScoreListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.adapter.MyScoreListAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.util.ArrayList;

public class MyScoreActivity extends BaseMvcActivity {

    private TextView scoreTv;
    private TextView ruleTv;

    private LinearLayout header;
    private TextView moreTv;
    private CustomSwipeLoadLayout scoreSwipeList;
    private ListView listview;
    private ArrayList<ScoreBean.DataInfo.DetailInfo> datalist = new ArrayList<ScoreBean.DataInfo.DetailInfo>();
    private MyScoreListAdapter adapter;
    private ScoreList30Model score30Model;
    private ScoreListModel scoreModel;
    /**
     * Read from the intent extras. A value of 1 selects the full paged list; any other value
     * selects the short list without paging.
     */
    private int type;
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Score text passed in by the caller; it is shown once a reply with status 1 arrives.
     */
    private String score;

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_myscore;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        type = this.getIntent().getExtras().getInt("type");
        score = this.getIntent().getExtras().getString("score");
        titleTv.setText("我的积分");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        scoreTv = (TextView) findViewById(R.id.myScoreTextView);
        moreTv = (TextView) findViewById(R.id.myscore_button_more);
        header = (LinearLayout) findViewById(R.id.myscore_header);
        ruleTv = (TextView) findViewById(R.id.rule_tv);
        scoreSwipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Load more starts off and is turned on below only for type 1.
        scoreSwipeList.setLoadMoreEnabled(false);
        scoreSwipeList.setRefreshEnabled(true);

        listview = (ListView) findViewById(R.id.swipe_target);
        if (type == 1) {
            titleTv.setText("所有积分明细");
            header.setVisibility(View.GONE);
            // In the full view the default header's commit button is hidden as well.
            commitRv.setVisibility(View.GONE);
            scoreSwipeList.setLoadMoreEnabled(true);
        }

        adapter = new MyScoreListAdapter(this, datalist);
        listview.setAdapter(adapter);

        scoreModel = new ScoreListModel();
        score30Model = new ScoreList30Model();
    }

    @Override
    protected void initialized() {

        // The stored user's score shows until a reply replaces it with the passed-in score.
        scoreTv.setText("" + MyApplication.getUserinfo().getUserIntegral());

        String userId = MyApplication.sharepref.getString("userid", "");
        if (type == 1) {
            // Page 1 posts offset 20 and size 20. Either model's TAG is accepted by
            // loadDataSuccess.
            requestNetWorkData(scoreModel.post(userId, "" + currentPage * pageSize, "" + pageSize), scoreModel.TAG);
        } else {
            requestNetWorkData(score30Model.post(userId, "" + currentPage * pageSize, "" + pageSize), score30Model.TAG);
        }
    }

    @Override
    protected void setListeners() {
        scoreSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                // Only the full list pages, and a refresh starts its paging again.
                scoreSwipeList.setLoadMoreEnabled(type == 1);
                // Rows are cleared before the request so the first page starts from an empty list.
                datalist.clear();
                scoreSwipeList.setRefreshing(false);
                initialized();
            }
        });
        scoreSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page moves forward before the request; a reply without status 1 steps it
                // back.
                currentPage++;
                scoreSwipeList.setLoadingMore(false);
                initialized();
            }
        });

        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });

        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyScoreActivity.this, MyScoreActivity.class);
                intent.putExtra("type", 1);
                startActivityHasAnim(intent);
            }
        });

        ruleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rule = new Intent(MyScoreActivity.this, NativeWebViewActivity.class);
                // The rule page gets the current user's id as a query parameter.
                rule.putExtra("url", "http://culture-portal.example/wechatUser/preIntegralRule.do?type=app&userId=" + MyApplication.getUserinfo().getUserId());
                startActivityHasAnim(rule);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object object, String tag) {
        if (tag.equals(score30Model.TAG) || tag.equals(scoreModel.TAG)) {
            ScoreBean scorebean = (ScoreBean) object;
            if ("1".equals(scorebean.getStatus())) {
                scoreTv.setText("" + this.score);
                ScoreBean.DataInfo data = scorebean.getData();
                // An empty page on any request turns load more off.
                if (data.getUserIntegralDetails().size() == 0) {
                    scoreSwipeList.setLoadMoreEnabled(false);
                }

                if (currentPage == 0) {
                    // Page 0 puts the reply's list in place of datalist.
                    datalist = data.getUserIntegralDetails();
                    adapter.setDataChanged(datalist);
                } else {
                    // a short page means the last page was reached
                    if (data.getUserIntegralDetails().size() < pageSize) {
                        scoreSwipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                    }
                    // The short page's rows are still appended; for example, 12 rows after 40 give
                    // 52.
                    datalist.addAll(data.getUserIntegralDetails());
                    adapter.setDataChanged(datalist);
                }

                if(emptyView!=null){
                    if(datalist.size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else if (currentPage > 0) {
                // Without status 1 the list is kept, and a later page is asked for again on the
                // next load more.
                currentPage--;
            }
        }
    }
}
