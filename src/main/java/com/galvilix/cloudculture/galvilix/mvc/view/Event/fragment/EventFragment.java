/*
 * Events tab. A grid of tags at the top chooses tagId, and setData requests the banner list and
 * the event list for it. Both responses feed one EventListAdapter, which gets this fragment so it
 * can show banners and rows together. The tag list is requested once with the user id, while
 * setData runs first with an empty tagId and again after each tag tap. Responses arrive in
 * loadDataSuccess keyed by model TAG: a sub-tag result fills a grid that the adapter exposes, and
 * a detail result opens EventDetailActivity.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseFragment;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.BannerEventBean;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.entity.EventTagBean;
import com.galvilix.cloudculture.galvilix.entity.EventTagSubBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.BannerEventModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventSubTagListModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.TagEventModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.EventListAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.EventSubTagGvAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.EventTagSelectGvAdapter;

import java.util.ArrayList;

/**
 * 活动标签：类别筛选 + 活动列表
 */
public class EventFragment extends BaseFragment {

    /**
     * Public, unlike the other models. Its TAG and the sub-tag TAG are handled in loadDataSuccess,
     * although this class itself sends neither request.
     */
    public EventDetailModel eventDetailModel;
    public EventSubTagListModel eventSubTagModel;
    private EventListModel eventListModel;
    private BannerEventModel bannerEventModel;
    private TagEventModel tagEventModel;

    private BaseMvcActivity activity;
    private GridView tagGv;
    private ListView listView;
    private EventListAdapter adapter;
    private EventTagSelectGvAdapter tagAdapter;
    private ArrayList<EventListBean.DataInfo> list = new ArrayList<>();
    private ArrayList<BannerEventBean.DataInfo.BannerInfo> banners = new ArrayList<>();
    private ArrayList<EventTagBean.DataInfo> tags = new ArrayList<>();
    /**
     * Empty until a tag is tapped, so the first setData call asks for the lists with an empty tag.
     */
    private String tagId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host to extend BaseMvcActivity. It is done here because the activity
        // exists by this callback.
        activity = (BaseMvcActivity) getActivity();
        tagGv = (GridView) getView().findViewById(R.id.tag_gv);
        listView = (ListView) getView().findViewById(R.id.list_view);
        tagAdapter = new EventTagSelectGvAdapter(activity, tags, true);
        tagGv.setAdapter(tagAdapter);
        adapter = new EventListAdapter(activity, list, banners, this);
        listView.setAdapter(adapter);

        eventDetailModel = new EventDetailModel();
        eventSubTagModel = new EventSubTagListModel();
        eventListModel = new EventListModel();
        bannerEventModel = new BannerEventModel();
        tagEventModel = new TagEventModel();

        tagGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The identity comparison marks only the tapped item as selected and clears all
                // others, so exactly one tag is highlighted.
                for (EventTagBean.DataInfo info : tags) {
                    info.setSelect(info == tags.get(i));
                }
                tagAdapter.notifyDataSetChanged();
                // tagId changes before setData, so both requests carry the new tag.
                tagId = tags.get(i).getTagId();
                setData();
            }
        });

        // The tag request and the first setData requests go out together, so the initial lists do
        // not wait for the tags.
        requestNetWorkData(tagEventModel.post(MyApplication.sharepref.getString("userid", "")), tagEventModel.TAG);
        setData();
    }

    //按当前类别加载轮播和列表
    @Override
    public void setData() {
        requestNetWorkData(bannerEventModel.post(tagId, "0", "20"), bannerEventModel.TAG);
        requestNetWorkData(eventListModel.post(tagId, "", "", "", "", "", "0", "20", "", ""), eventListModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(tagEventModel.TAG)) {
            EventTagBean bean = (EventTagBean) data;
            if (bean.getData() != null) {
                // The field is reassigned and also handed to the adapter. The click handler reads
                // this field, so grid positions index into the list that is on screen.
                tags = bean.getData();
                tagAdapter.setList(tags);
                tagAdapter.notifyDataSetChanged();
            }
        }
        if (tag.equals(bannerEventModel.TAG)) {
            BannerEventBean bean = (BannerEventBean) data;
            // banners becomes null when the response has no data, and the adapter then receives
            // null. Each banner or list response passes both current lists, so after both arrive
            // the adapter holds both, whatever their order.
            banners = bean.getData() != null ? bean.getData().getBannerList() : null;
            adapter.setDataChange(list, banners);
        }
        if (tag.equals(eventListModel.TAG)) {
            EventListBean bean = (EventListBean) data;
            // Only status "1" replaces the list. Other statuses keep the previous rows.
            if ("1".equals(bean.getStatus())) {
                list = bean.getData();
                adapter.setDataChange(list, banners);
            }
        }
        if (tag.equals(eventSubTagModel.TAG)) {
            EventTagSubBean bean = (EventTagSubBean) data;
            // Applies only when the adapter has created its grid and at least one sub-tag came
            // back. Otherwise the grid's container is left as it was.
            if (adapter.gv != null && bean.getData() != null && bean.getData().size() > 0) {
                adapter.gvRl.setVisibility(View.VISIBLE);
                adapter.gv.setAdapter(new EventSubTagGvAdapter(activity, bean.getData()));
            }
        }
        if (tag.equals(eventDetailModel.TAG)) {
            Intent intent = new Intent(activity, EventDetailActivity.class);
            intent.putExtra("bean", (EventDetailBean) data);
            activity.startActivityHasAnim(intent);
        }
    }
}
