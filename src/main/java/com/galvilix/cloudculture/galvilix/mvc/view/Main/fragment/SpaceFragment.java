/*
 * Shows the venue list tab through SpaceListAdapter and fetches one list of venues when the
 * fragment is created. Tapping a venue does not navigate straight away: it first requests that
 * venue's detail. The detail response then opens SpaceDetailActivity with the fetched bean as an
 * extra. The list field and the adapter are kept pointing at the same list, so a tap position maps
 * directly onto list.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseFragment;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.SpaceDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.SpaceListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.adapter.SpaceListAdapter;

import java.util.ArrayList;

/**
 * 场馆标签
 */
public class SpaceFragment extends BaseFragment {

    private ListView listView;
    private SpaceListAdapter adapter;
    private SpaceListModel spaceListModel;
    private SpaceDetailModel spaceDetailModel;
    /**
     * This list is given to the adapter at construction. On each load it is replaced and passed
     * again through setDataChange, so the adapter's rows and this list stay index-aligned for
     * onItemClick.
     */
    private ArrayList<SpaceListBean.DataInfo> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.list_view);
        adapter = new SpaceListAdapter(getActivity(), list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list has no header, so i indexes list directly. Navigation waits for the
                // detail response, which arrives in loadDataSuccess.
                requestNetWorkData(spaceDetailModel.post(list.get(i).getVenueId(),
                        MyApplication.sharepref.getString("userid", "")), spaceDetailModel.TAG);
            }
        });
        spaceListModel = new SpaceListModel();
        spaceDetailModel = new SpaceDetailModel();
        // This is the only list request. Every filter argument is blank, and this code never asks
        // for a later page.
        requestNetWorkData(spaceListModel.post(MyApplication.sharepref.getString("userid", ""),
                "", "", "", "", "", "", "", "0", "20"), spaceListModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(spaceListModel.TAG)) {
            SpaceListBean bean = (SpaceListBean) data;
            // The list changes only when the status is "1" and the data is non-null; otherwise the
            // current rows stay.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                list = bean.getData();
                adapter.setDataChange(list);
            }
        }
        if (tag.equals(spaceDetailModel.TAG)) {
            Intent intent = new Intent(getActivity(), SpaceDetailActivity.class);
            // The bean is passed whole, and SpaceDetailActivity shows a "bean" extra directly
            // without requesting it again.
            intent.putExtra("bean", (SpaceDetailBean) data);
            ((BaseMvcActivity) getActivity()).startActivityHasAnim(intent);
        }
    }

    @Override
    public void setData() {
    }
}
