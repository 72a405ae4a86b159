/*
 * Loads the home list in two chained requests, banners first and then recommended contents, and
 * shows both sets of titles in one flat list under a header row for choosing an area. The banner
 * response starts the content request, and only the content response redraws the list. Taps are
 * routed by position: after the header is subtracted, the first banners.size() rows open banners
 * and the rest open contents. This works only because setData adds every banner before any
 * content, the same order onItemClick assumes.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseFragment;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.HomeBannerBean;
import com.galvilix.cloudculture.galvilix.entity.HomeContentBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Home.HomeBannerModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Home.HomeContentModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.AreaListActivity;

import java.util.ArrayList;

/**
 * 首页标签：选择地区一行在上，轮播在前，推荐内容在后
 */
public class HomeFragment extends BaseFragment {

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private HomeBannerModel bannerModel;
    private HomeContentModel contentModel;
    /**
     * Holds the banner entries whose titles fill the first rows of the adapter. It starts empty,
     * so setData and onItemClick behave as if there were no banners until a banner response
     * carries non-null data.
     */
    private ArrayList<HomeBannerBean.DataInfo> banners = new ArrayList<>();
    private ArrayList<HomeContentBean> contents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is not null here because onCreateView has already returned the inflated
        // layout.
        listView = (ListView) getView().findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        TextView areaTv = (TextView) LayoutInflater.from(getActivity()).inflate(android.R.layout.simple_list_item_1, listView, false);
        areaTv.setText("选择地区");
        areaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AreaListActivity.class);
                // The district is sent as "name" only when a location is known; otherwise
                // AreaListActivity opens with no "name" extra.
                if (MyApplication.locationInfo != null) {
                    intent.putExtra("name", MyApplication.locationInfo.getDistrict());
                }
                ((BaseMvcActivity) getActivity()).startActivityHasAnim(intent);
            }
        });
        // Passing false for isSelectable makes the header row non-selectable, so its own click
        // listener handles taps and the item listener does not. A header must also be added before
        // setAdapter on older platform versions, which is why it comes first.
        listView.addHeaderView(areaTv, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BaseMvcActivity activity = (BaseMvcActivity) getActivity();
                // The position counts the header row. With 1 header and 3 banners, a tap on
                // position 5 gives i = 4, which is not below 3, so it opens contents.get(1).
                i -= listView.getHeaderViewsCount();
                if (i < banners.size()) {
                    JumpMethod.homeSpaceBannerJumping(banners.get(i), activity);
                } else {
                    HomeContentBean bean = contents.get(i - banners.size());
                    JumpMethod.homeContentJump(bean.getType(), bean.getId(), activity);
                }
            }
        });
        bannerModel = new HomeBannerModel();
        contentModel = new HomeContentModel();
        // Only the banner request starts here; the content request is made later in
        // loadDataSuccess.
        requestNetWorkData(bannerModel.post("1", "1"), bannerModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(bannerModel.TAG)) {
            HomeBannerBean bean = (HomeBannerBean) data;
            // If the data is null, the previous banner list is kept and the content request still
            // goes out.
            if (bean.getData() != null) {
                banners = bean.getData();
            }
            // The user id falls back to an empty string when none is stored.
            requestNetWorkData(contentModel.post(MyApplication.sharepref.getString("userid", "")), contentModel.TAG);
        }
        if (tag.equals(contentModel.TAG)) {
            // The unchecked cast assumes the content model delivers an ArrayList of
            // HomeContentBean.
            contents = (ArrayList<HomeContentBean>) data;
            setData();
        }
    }

    @Override
    public void setData() {
        // The whole list is rebuilt, with banners first and contents after them, so row positions
        // match the index split in onItemClick.
        adapter.clear();
        for (HomeBannerBean.DataInfo info : banners) {
            adapter.add(info.getAdvertTitle());
        }
        for (HomeContentBean bean : contents) {
            adapter.add(bean.getTitle());
        }
    }
}
