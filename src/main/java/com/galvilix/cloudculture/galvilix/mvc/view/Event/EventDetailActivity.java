/*
 * Event detail screen with two entry modes. If the caller already fetched the detail, it passes it
 * as the serializable extra "bean" and it is shown at once. Otherwise the extra "id" is posted to
 * EventDetailModel and the result is shown when it arrives. showEvent fills the views, stores the
 * data in info and then requests the kill list for the same activity id, so that list always
 * follows a displayed detail. The share and comment buttons both read info and do nothing until a
 * detail with data has been shown.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.API.EventMethod;
import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.KillListBean;
import com.galvilix.cloudculture.galvilix.entity.ShareInfoBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.EventDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.KillListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.KillListAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.User.ReleaseCommentActivity;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

/**
 * 活动详情：由 "id" 加载，或直接显示传入的 "bean"
 */
public class EventDetailActivity extends BaseMvcActivity {

    private ImageView iconIv;
    private TextView nameTv, timeTv, addressTv, priceTv, ticketTv, memoTv;
    private ListView killLv;
    private CustomRippleView commentRv;
    private KillListAdapter killAdapter;
    private EventDetailModel eventDetailModel;
    private KillListModel killListModel;
    /**
     * Null until showEvent receives a bean whose data is present. Both button handlers depend on
     * it.
     */
    private EventDetailBean.DataInfo info;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("活动详情");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        // The header's commit button serves as the share action.
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("分享");

        iconIv = (ImageView) findViewById(R.id.icon_iv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        addressTv = (TextView) findViewById(R.id.address_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        ticketTv = (TextView) findViewById(R.id.ticket_tv);
        memoTv = (TextView) findViewById(R.id.memo_tv);
        killLv = (ListView) findViewById(R.id.kill_lv);
        commentRv = (CustomRippleView) findViewById(R.id.comment_rv);
        // Starts with no data and is filled by the kill list response.
        killAdapter = new KillListAdapter(this, null);
        killLv.setAdapter(killAdapter);

        eventDetailModel = new EventDetailModel();
        killListModel = new KillListModel();
    }

    @Override
    protected void initialized() {
        // "bean" wins when both extras are present. "id" is read only when no bean was passed.
        if (getIntent().hasExtra("bean")) {
            showEvent((EventDetailBean) getIntent().getSerializableExtra("bean"));
        } else {
            requestNetWorkData(eventDetailModel.post(getIntent().getStringExtra("id"),
                    MyApplication.sharepref.getString("userid", "")), eventDetailModel.TAG);
        }
    }

    private void showEvent(EventDetailBean bean) {
        // A response without data leaves the views empty, keeps info null and skips the kill list
        // request.
        if (bean.getData() == null) {
            return;
        }
        info = bean.getData();
        // The icon address is passed through BitmapUtils.checkImgSizeUrl with 750 by 500 before
        // the shared image loader displays it.
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgSizeUrl(info.getActivityIconUrl(), 750, 500),
                iconIv, MyApplication.imgOptions);
        nameTv.setText(info.getActivityName());
        timeTv.setText(info.getActivityStartTime() + " ~ " + info.getActivityEndTime());
        addressTv.setText(info.getActivityAddress());
        // EventMethod builds the price and ticket texts from several fields at once, so these
        // views show its combined result rather than any single field.
        priceTv.setText(EventMethod.checkEventPrice(info.getActivityIsFree(), info.getPriceType(),
                info.getActivityPrice(), info.getActivityPayPrice()));
        ticketTv.setText(EventMethod.checkEventPs(info.getActivityIsReservation(), info.getActivityStatus(),
                info.getSpikeType(), info.getActivityAbleCount()));
        memoTv.setText(info.getActivityMemo());
        // Chained here rather than in initialized so that it works for both entry modes and runs
        // only once an activity id is known.
        requestNetWorkData(killListModel.post(info.getActivityId()), killListModel.TAG);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (info == null) {
                    return;
                }
                ShareInfoBean share = new ShareInfoBean();
                share.setTitle(info.getActivityName());
                share.setDesc(info.getActivityAddress());
                share.setLink(info.getShareUrl());
                share.setImageUri(info.getActivityIconUrl());
                share.setAddIntegral("1");
                JumpMethod.jumpShare(EventDetailActivity.this, share);
            }
        });
        commentRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The login check runs only when info exists, and the comment screen opens only if
                // MyApplication.isloginAndToLogin returns true.
                if (info != null && MyApplication.isloginAndToLogin(EventDetailActivity.this)) {
                    Intent intent = new Intent(EventDetailActivity.this, ReleaseCommentActivity.class);
                    intent.putExtra("id", info.getActivityId());
                    intent.putExtra("type", "1");
                    startActivityHasAnim(intent);
                }
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(eventDetailModel.TAG)) {
            showEvent((EventDetailBean) data);
        }
        if (tag.equals(killListModel.TAG)) {
            // The list response goes straight to the adapter, with no status check.
            killAdapter.setDataChanged(((KillListBean) data).getData());
        }
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        // Unlike the calendar and reset screens, this one turns off the base class's default
        // broadcast receiver.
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
        return R.layout.activity_event_detail;
    }
}
