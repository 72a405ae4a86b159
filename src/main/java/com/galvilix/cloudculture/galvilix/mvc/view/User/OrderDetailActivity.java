/*
 * Shows one order, which is either an activity order or a room order depending on the "type"
 * extra. Both the detail request and the cancel request are chosen by that type. Both kinds of
 * detail response go through showOrder, which maps the status code to a label and shows the cancel
 * button only for codes 0 to 2. A successful cancel raises a shared refresh flag and closes the
 * screen.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CommitRippleView;
import com.galvilix.cloudculture.galvilix.entity.OrderDetailEventBean;
import com.galvilix.cloudculture.galvilix.entity.OrderDetailRoomBean;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CancelEvnetOrderModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CancelRoomOrderModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.EventOrderDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.User.RoomOrderDetailModel;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.util.Arrays;

/**
 * 订单详情："id" 订单号，"type" 0 活动订单 1 场馆订单
 */
public class OrderDetailActivity extends BaseMvcActivity {

    /**
     * Each label sits at the index of its status code, from "0" to "4".
     */
    private static final String[] STATES = {"待审核", "待支付", "待参加", "已完成", "已取消"};

    private TextView nameTv, placeTv, timeTv, numTv, statusTv;
    private CommitRippleView cancelRv;

    private EventOrderDetailModel eventOrderDetailModel;
    private RoomOrderDetailModel roomOrderDetailModel;
    private CancelEvnetOrderModel cancelEventModel;
    private CancelRoomOrderModel cancelRoomModel;

    private String id;
    /**
     * 0 means an activity order, and any other value is treated as a room order.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_orderdetail;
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

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        // A missing "type" defaults to 0, so the screen loads an activity order.
        type = getIntent().getIntExtra("type", 0);
        titleTv.setText("订单详情");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        nameTv = (TextView) findViewById(R.id.name_tv);
        placeTv = (TextView) findViewById(R.id.place_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        numTv = (TextView) findViewById(R.id.num_tv);
        statusTv = (TextView) findViewById(R.id.status_tv);
        cancelRv = (CommitRippleView) findViewById(R.id.cancel_rv);
        // The cancel button stays hidden until showOrder learns a status that can be cancelled.
        cancelRv.setVisibility(View.GONE);

        eventOrderDetailModel = new EventOrderDetailModel();
        roomOrderDetailModel = new RoomOrderDetailModel();
        cancelEventModel = new CancelEvnetOrderModel();
        cancelRoomModel = new CancelRoomOrderModel();
    }

    @Override
    protected void initialized() {
        String userId = MyApplication.getUserinfo().getUserId();
        if (type == 0) {
            requestNetWorkData(eventOrderDetailModel.post(userId, id), eventOrderDetailModel.TAG);
        } else {
            requestNetWorkData(roomOrderDetailModel.post(userId, id), roomOrderDetailModel.TAG);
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
        cancelRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String userId = MyApplication.getUserinfo().getUserId();
                if (type == 0) {
                    requestNetWorkData(cancelEventModel.post(userId, id), cancelEventModel.TAG);
                } else {
                    requestNetWorkData(cancelRoomModel.post(userId, id), cancelRoomModel.TAG);
                }
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(eventOrderDetailModel.TAG)) {
            OrderDetailEventBean bean = (OrderDetailEventBean) data;
            if ("1".equals(bean.getStatus())) {
                OrderDetailEventBean.DataInfo order = bean.getData();
                // For activity orders, the ticket count and the order number share the fourth
                // line.
                showOrder(order.getActivityName(), order.getVenueName(), order.getActivityEventDateTime(),
                        order.getOrderVotes() + " 张    订单号：" + order.getOrderNumber(), order.getOrderPayStatus());
            }
        }
        if (tag.equals(roomOrderDetailModel.TAG)) {
            OrderDetailRoomBean bean = (OrderDetailRoomBean) data;
            if ("1".equals(bean.getStatus())) {
                OrderDetailRoomBean.DataInfo order = bean.getData();
                // For room orders, the fourth line shows the booker's name and phone, and the
                // status comes from the book status.
                showOrder(order.getRoomName(), order.getVenueName(), order.getDate() + " " + order.getOpenPeriod(),
                        "预订人：" + order.getOrderName() + "  " + order.getOrderTel(), order.getBookStatus());
            }
        }
        // Both cancel models return a ResultBean, so one branch handles them both.
        if (tag.equals(cancelEventModel.TAG) || tag.equals(cancelRoomModel.TAG)) {
            ResultBean result = (ResultBean) data;
            if ("1".equals(result.getStatus())) {
                ContentUtil.makeToast(this, "订单已取消");
                // Sets a shared flag for other screens to read, then closes this one.
                MyApplication.staticBean.isneedUpdataOrderList = true;
                finishHasAnim();
            } else {
                // On failure, the result's data string is shown as the message.
                ContentUtil.makeToast(this, result.getData());
            }
        }
    }

    //状态 0 待审核 1 待支付 2 待参加 3 已完成 4 已取消，前三种可以取消
    private void showOrder(String name, String place, String time, String num, String status) {
        // indexOf maps "0" through "4" to 0 through 4, and any other value, null included, to -1.
        // For example, "2" gives 2, which shows 待参加 and the cancel button, while "3" hides the
        // button.
        int state = Arrays.asList("0", "1", "2", "3", "4").indexOf(status);
        nameTv.setText(name);
        placeTv.setText(place);
        timeTv.setText(time);
        numTv.setText(num);
        // An unknown status leaves the status text empty and also hides the cancel button.
        statusTv.setText(state < 0 ? "" : STATES[state]);
        cancelRv.setVisibility(state >= 0 && state <= 2 ? View.VISIBLE : View.GONE);
    }
}
