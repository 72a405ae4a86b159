/*
 * Shows a list of cultural venues, either handed over in the intent or found by searching a
 * keyword, and opens a venue's detail screen on tap. setupViews decides the source and builds the
 * adapter, and initialized posts the search only when a keyword was read. Search results and venue
 * details both return through loadDataSuccess and are routed by comparing the tag with each
 * model's TAG. The list field backs both the adapter's contents and the id lookup done on click.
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
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.App.SearchSpaceListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.SpaceDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.adapter.SpaceListAdapter;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.util.ArrayList;

public class SearchSpaceActivity extends BaseMvcActivity {
    private CustomSwipeLoadLayout swipeList;
    private ListView listView;
    private SpaceListAdapter adapter;
    private ArrayList<SpaceListBean.DataInfo> list;
    private SpaceDetailModel spaceDetailModel;
    private SearchSpaceListModel searchSpaceModel;
    private String keyword;


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // With a "list" extra the keyword is never read and stays null, so no search is sent.
        if(getIntent().hasExtra("list")){
            list = (ArrayList<SpaceListBean.DataInfo>) getIntent().getExtras().getSerializable("list");
        }else {
            keyword = getIntent().getExtras().getString("keyword");
            // A "#" keyword becomes "", which is non-null and so still triggers a search with
            // empty text.
            if("#".equals(keyword)){
                keyword = "";
            }
        }


        titleTv.setText("文化场馆");

        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh and load-more are disabled; results come from the single search request.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(false);

        listView = (ListView) findViewById(R.id.swipe_target);
        // A null list is passed here when a search will supply the rows afterwards.
        adapter = new SpaceListAdapter(this, list, null);
        listView.setAdapter(adapter);


        spaceDetailModel = new SpaceDetailModel();
        searchSpaceModel = new SearchSpaceListModel();
    }

    @Override
    protected void initialized() {
        if(keyword!=null){
            // The search reply is delivered to loadDataSuccess tagged searchSpaceModel.TAG.
            requestNetWorkData(searchSpaceModel.post(keyword),searchSpaceModel.TAG);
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
                // An empty string is used when no user id is stored, and the venue detail request
                // is sent either way.
                String userid = MyApplication.sharepref.getString("userid","");
                // The row id l indexes list, so adapter ids must match positions.
                String venueId = list.get((int) l).getVenueId();
                requestNetWorkData(spaceDetailModel.post(venueId,userid),spaceDetailModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // A venue detail reply starts SpaceDetailActivity with the bean passed as an extra.
        if(tag.equals(spaceDetailModel.TAG)){
            SpaceDetailBean bean =(SpaceDetailBean)data;
            Intent intent = new Intent(this, SpaceDetailActivity.class);
            intent.putExtra("bean",bean);
            startActivityHasAnim(intent);
        }

        if(tag.equals(searchSpaceModel.TAG)){
            SpaceListBean bean  = (SpaceListBean)data;
            // Replies whose status is not "1" are ignored here.
            if("1".equals(bean.getStatus())){
                if(bean.getData()!=null && bean.getData().size()>0){
                    // list and the adapter are replaced together so that click lookups index the
                    // rows being displayed.
                    list = bean.getData();
                    adapter.setDataChange(bean.getData());
                }else {
                    ContentUtil.makeToast(this,"没有相关场馆，试试别的关键词吧");
                }

                if(emptyView!=null) {
                    // The empty view appears only if no rows exist after this reply, for example a
                    // keyword search with zero matches and no prior list.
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
