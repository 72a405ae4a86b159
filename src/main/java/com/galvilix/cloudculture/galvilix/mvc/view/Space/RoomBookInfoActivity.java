/*
 * Shows one room booking passed in through the launching intent and prompts the user to finish
 * whichever account checks are still missing. setupViews reads the intent extras and fills the
 * venue labels from the serialized booking bean. Each onResume re-requests the current user's
 * info; a successful reply is saved through MyApplication before initialized() re-evaluates the
 * two check flags. The button, divider image and notice text show only while a check is missing,
 * and the button opens an in-app web page for the first missing one, while next_tv jumps to the
 * order list and closes this screen.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.RoomBookInfoBean;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyOrderListActivity;

public class RoomBookInfoActivity extends BaseMvcActivity {
    private ImageView Partition_iv;
    private TextView Myroom_tv;
    private Button btn;
    private String roomId;
    private String bookId;
    private TextView next_tv;
    private TextView venue_title_name;
    private TextView venue_phone;
    private TextView venue_time;
    private TextView venue_username;
    private TextView venue_name;
    private RoomBookInfoBean.DataInfo bean;
    private UserInfoModel userInfoModel;
    private String tuserId;
    /**
     * Codes passed to GoToCertification to choose which base URL and page title it uses.
     */
    private final int SHIMING=5;
    private final int ZIZHI=6;
    @Override
    protected int getLayoutId() {
        return R.layout.wff_myroom_stutas_layout;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        roomId=getIntent().getExtras().getString("roomId");
        bookId=getIntent().getExtras().getString("bookId");
        tuserId=getIntent().getExtras().getString("tuserId");
        // bean supplies every label filled below and most of the certification URL's query values,
        // so it is read here before any view text is set.
        bean= (RoomBookInfoBean.DataInfo) getIntent().getExtras().getSerializable("bean");
        Partition_iv=(ImageView) findViewById(R.id.Partition_iv);
        Myroom_tv=(TextView) findViewById(R.id.Myroom_tv);
        btn= (Button) findViewById(R.id.btn);
        titleTv.setText("活动室预订");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        next_tv=(TextView) findViewById(R.id.next_tv);
        venue_title_name=(TextView) findViewById(R.id.venue_title_name);
        venue_phone=(TextView) findViewById(R.id.venue_phone);
        venue_time=(TextView) findViewById(R.id.venue_time);
        venue_username=(TextView) findViewById(R.id.venue_username);
        venue_name= (TextView) findViewById(R.id.venue_name);
        venue_title_name.setText(bean.getRoomName());
        // Order name and phone are joined with two spaces, while date and open period below use
        // one.
        venue_phone.setText(bean.getOrderName()+"  "+bean.getOrderTel());
        venue_time.setText(bean.getDate()+" "+bean.getOpenPeriod());
        venue_username.setText(bean.getTuserName());
        venue_name.setText(bean.getVenueName());
        userInfoModel=new UserInfoModel();
    }

    @Override
    public void loadDataSuccess(Object data, String whichOne) {
        // Only replies tagged for the user-info request are handled; a status other than "0"
        // leaves the stored profile and the view visibility unchanged. The first element of the
        // data list is taken as the current user.
        if (whichOne.equals(userInfoModel.TAG) && "0".equals(((UserBean) data).getStatus())) {
            MyApplication.putPref(((UserBean) data).getData().get(0));
            initialized();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume means that after coming back from the certification web page
        // the flags are re-read and the prompt updated.
        requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()), userInfoModel.TAG);
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected void initialized() {
        // Both checks must pass to hide the prompt; if either is missing, all three views are
        // shown again.
        if (MyApplication.isRealCheck()&&MyApplication.isTeamCheck()){
            btn.setVisibility(View.GONE);
            Partition_iv.setVisibility(View.GONE);
            Myroom_tv.setVisibility(View.GONE);
        }else {
            btn.setVisibility(View.VISIBLE);
           Partition_iv.setVisibility(View.VISIBLE);
            Myroom_tv.setVisibility(View.VISIBLE);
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
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Real-name is asked for first, and the team check only once real-name passes; if
                // both pass, the tap does nothing.
                if (!MyApplication.isRealCheck()){
                    GoToCertification(SHIMING);
                }else if (!MyApplication.isTeamCheck()){
                    GoToCertification(ZIZHI);
                }
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RoomBookInfoActivity.this,MyOrderListActivity.class);
                startActivityHasAnim(intent);
                // Finishing right after starting the order list drops this screen from the back
                // stack.
                finishHasAnim();
            }
        });
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    // Opens the real-name or team qualification web page for this room order
    private void GoToCertification(int certificationType){
        // url stays empty and title null if certificationType matches neither code; the shown
        // callers only pass SHIMING or ZIZHI.
        String url = "";
        String title=null;
        if (certificationType == SHIMING) {
            url = "https://portal.example/wechatUser/auth.do?type=app&userId=";
            title="实名认证";
        } else if (certificationType == ZIZHI) {
            url = "https://portal.example/wechatRoom/authTeamUser.do?type=app&userId=";
            title="资质认证";
        }
        Intent intent=new Intent(this, NativeWebViewActivity.class);
        // The user id is appended straight after the base URL's trailing userId=, followed by the
        // room order id, tuserName, tuserId, tuserIsDisplay and userType as further query
        // parameters.
        intent.putExtra("url",url+MyApplication.getUserinfo().getUserId()+"&roomOrderId="+bean.getCmsRoomOrderId()
        +"&tuserName="+bean.getTuserName()+"&tuserId="+tuserId+"&tuserIsDisplay="+bean.getTuserIsDisplay()+"&userType="+MyApplication.getUserinfo().getUserType());
        intent.putExtra("title",title);
        startActivityHasAnim(intent);
    }
}
