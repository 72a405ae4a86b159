/*
 * Shows the square tab as a plain list of titles fetched once when the fragment is created. A tap
 * looks up the bean at the same position and hands its type, link status, url and id to JumpMethod
 * for navigation. The list field and the adapter rows are kept in the same order by setData.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseFragment;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.HomeSquareBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Home.HomeSquareModel;

import java.util.ArrayList;

/**
 * 广场标签
 */
public class SquareFragment extends BaseFragment {

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private HomeSquareModel squareModel;
    private ArrayList<HomeSquareBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list has no header, so i is a direct index into list, which matches the
                // adapter order only because setData adds titles in list order.
                HomeSquareBean bean = list.get(i);
                JumpMethod.homeSquareListJump(bean.getType(), bean.getLinkStatus(), bean.getUrl(), bean.getId(),
                        (BaseMvcActivity) getActivity());
            }
        });
        squareModel = new HomeSquareModel();
        // This is the only request. The user id falls back to an empty string when none is stored.
        requestNetWorkData(squareModel.post(MyApplication.sharepref.getString("userid", ""), "0", "20"), squareModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(squareModel.TAG)) {
            // The list is replaced with the response as is: there is no status or null check, and
            // the cast is unchecked.
            list = (ArrayList<HomeSquareBean>) data;
            setData();
        }
    }

    @Override
    public void setData() {
        // The adapter is cleared first, so repeated loads replace rows instead of appending to
        // them.
        adapter.clear();
        for (HomeSquareBean bean : list) {
            adapter.add(bean.getTitle());
        }
    }
}
