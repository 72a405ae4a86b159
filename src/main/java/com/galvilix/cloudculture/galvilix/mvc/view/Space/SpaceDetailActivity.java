/*
 * Shows one venue and its rooms, opened either with a full SpaceDetailBean under "bean" or with a
 * venue id under "id". A bean is shown at once, while an id first triggers a detail request. Both
 * paths meet in showSpace, which fills the header fields and then requests the venue's room list.
 * Tapping a room opens its detail through JumpMethod with that room's id.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceRoomListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.SpaceDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.SpaceRoomListModel;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.util.ArrayList;

/**
 * 场馆详情：由 "id"（请求详情）或 "bean"（SpaceDetailBean）打开，显示场馆及其活动室
 */
public class SpaceDetailActivity extends BaseMvcActivity {
    private ImageView spaceIv;
    private TextView nameTv, addressTv, telTv, timeTv, memoTv;
    private ListView roomLv;
    private ArrayAdapter<String> roomAdapter;
    /**
     * The rooms are kept in the same order as the rows of roomAdapter, for direct indexing in
     * onItemClick.
     */
    private ArrayList<SpaceRoomListBean.DataInfo> rooms = new ArrayList<>();
    private SpaceDetailModel spaceDetailModel;
    private SpaceRoomListModel spaceRoomListModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("场馆详情");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        spaceIv = (ImageView) findViewById(R.id.space_iv);
        nameTv = (TextView) findViewById(R.id.space_name_tv);
        addressTv = (TextView) findViewById(R.id.space_address_tv);
        telTv = (TextView) findViewById(R.id.space_tel_tv);
        timeTv = (TextView) findViewById(R.id.space_time_tv);
        memoTv = (TextView) findViewById(R.id.space_memo_tv);
        roomLv = (ListView) findViewById(R.id.room_lv);
        roomAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        roomLv.setAdapter(roomAdapter);

        spaceDetailModel = new SpaceDetailModel();
        spaceRoomListModel = new SpaceRoomListModel();
    }

    @Override
    protected void initialized() {
        // "bean" wins when both extras are present, and that path skips the detail request
        // entirely.
        if (getIntent().hasExtra("bean")) {
            showSpace((SpaceDetailBean) getIntent().getSerializableExtra("bean"));
        } else {
            String userid = MyApplication.sharepref.getString("userid", "");
            requestNetWorkData(spaceDetailModel.post(getIntent().getStringExtra("id"), userid), spaceDetailModel.TAG);
        }
    }

    private void showSpace(SpaceDetailBean bean) {
        SpaceDetailBean.DataInfo data = bean.getData();
        // With no data, only a toast is shown: the header stays empty and no room list is
        // requested.
        if (data == null) {
            ContentUtil.makeToast(this, "场馆不存在");
            return;
        }
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(data.getVenueIconUrl()), spaceIv, MyApplication.imgOptions);
        nameTv.setText(data.getVenueName());
        addressTv.setText("地址：" + data.getVenueAddress());
        telTv.setText("电话：" + data.getVenueTel());
        timeTv.setText("开放时间：" + data.getVenueOpenTime());
        memoTv.setText(data.getVenueMemo());
        // The room list is requested only after a venue has been shown, using the venue id from
        // the detail data rather than the intent.
        requestNetWorkData(spaceRoomListModel.post(data.getVenueId(), "0", "20"), spaceRoomListModel.TAG);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        roomLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The room list has no header, so i indexes rooms directly.
                JumpMethod.jumpRoomDetail(SpaceDetailActivity.this, rooms.get(i).getRoomId());
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(spaceDetailModel.TAG)) {
            showSpace((SpaceDetailBean) data);
        }
        if (tag.equals(spaceRoomListModel.TAG)) {
            SpaceRoomListBean bean = (SpaceRoomListBean) data;
            // A failed or empty response leaves the previous rooms and rows unchanged.
            if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                rooms = bean.getData();
                roomAdapter.clear();
                for (SpaceRoomListBean.DataInfo room : rooms) {
                    // Each row reads as name, area and capacity. For example, name N, area 50 and
                    // capacity 30 give "N  50㎡  可容纳30人".
                    roomAdapter.add(room.getRoomName() + "  " + room.getRoomArea() + "㎡  可容纳" + room.getRoomCapacity() + "人");
                }
            }
        }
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
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }
}
