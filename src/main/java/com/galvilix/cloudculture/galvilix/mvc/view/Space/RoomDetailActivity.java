/*
 * Books a time slot in an activity room through three requests in sequence. The room detail
 * request fills the header and one row per period. A tap on a period, once the user is logged in
 * and the form is filled, sends an order request. A successful order then sends the booker details
 * together with the tuserId it returned. When that succeeds, RoomBookInfoActivity opens and the
 * detail is reloaded. bookId and tuserId carry state from one callback to the next.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.RoomBookInfoBean;
import com.galvilix.cloudculture.galvilix.entity.RoomDetailBean;
import com.galvilix.cloudculture.galvilix.entity.RoomOrderBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.RoomBookInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.RoomDetailModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Space.RoomOrderModel;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;

/**
 * 活动室详情："id" 为活动室 id；点选可预订时段，填写预订人、电话和用途后预订
 */
public class RoomDetailActivity extends BaseMvcActivity {
    private ImageView roomIv;
    private TextView nameTv, infoTv;
    private EditText nameEt, telEt, purposeEt;
    private ListView periodLv;
    private ArrayAdapter<String> periodAdapter;
    /**
     * This list holds the periods in the same order as the rows of periodAdapter, so a tap
     * position indexes it directly.
     */
    private ArrayList<RoomDetailBean.DataInfo.BookInfo> books = new ArrayList<>();
    private RoomDetailModel roomDetailModel;
    private RoomOrderModel roomOrderModel;
    private RoomBookInfoModel roomBookInfoModel;
    private String roomId;
    /**
     * Set by the most recent period tap and read later by both the order callback and the
     * booker-info callback.
     */
    private String bookId;
    /**
     * Taken from the order response and both sent in the booker-info request and forwarded to
     * RoomBookInfoActivity.
     */
    private String tuserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        roomId = getIntent().getStringExtra("id");
        titleTv.setText("活动室详情");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        roomIv = (ImageView) findViewById(R.id.room_iv);
        nameTv = (TextView) findViewById(R.id.room_name_tv);
        infoTv = (TextView) findViewById(R.id.room_info_tv);
        nameEt = (EditText) findViewById(R.id.order_name_et);
        telEt = (EditText) findViewById(R.id.order_tel_et);
        purposeEt = (EditText) findViewById(R.id.order_purpose_et);
        periodLv = (ListView) findViewById(R.id.period_lv);
        // The adapter is given its own ArrayList because clear() and add() later need a backing
        // list that can change size.
        periodAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        periodLv.setAdapter(periodAdapter);

        roomDetailModel = new RoomDetailModel();
        roomOrderModel = new RoomOrderModel();
        roomBookInfoModel = new RoomBookInfoModel();
    }

    @Override
    protected void initialized() {
        // This is also called again after a booking succeeds, so the period statuses are reloaded.
        requestNetWorkData(roomDetailModel.post(roomId), roomDetailModel.TAG);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        periodLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the login check returns false the tap is dropped; whatever else happens is
                // up to that method.
                if (!MyApplication.isloginAndToLogin(RoomDetailActivity.this)) {
                    return;
                }
                // The fields are checked in order (name, then phone, then purpose), and only the
                // first empty one is reported. No request is sent until all three have text.
                if (!MyUtil.hasText(nameEt.getText().toString())) {
                    ContentUtil.makeToast(RoomDetailActivity.this, "请输入预订人姓名");
                } else if (!MyUtil.hasText(telEt.getText().toString())) {
                    ContentUtil.makeToast(RoomDetailActivity.this, "请输入联系电话");
                } else if (!MyUtil.hasText(purposeEt.getText().toString())) {
                    ContentUtil.makeToast(RoomDetailActivity.this, "请输入使用用途");
                } else {
                    // The tap is not filtered by book status here; the order response decides
                    // whether it goes through.
                    bookId = books.get(i).getBookId();
                    String userid = MyApplication.sharepref.getString("userid", "");
                    requestNetWorkData(roomOrderModel.post(userid, roomId, bookId), roomOrderModel.TAG);
                }
            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(roomDetailModel.TAG)) {
            RoomDetailBean bean = (RoomDetailBean) data;
            if ("1".equals(bean.getStatus())) {
                RoomDetailBean.DataInfo room = bean.getData();
                MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(room.getRoomPicUrl()), roomIv, MyApplication.imgOptions);
                nameTv.setText(room.getRoomName());
                infoTv.setText(room.getVenueName() + "  " + room.getRoomArea() + "㎡  可容纳" + room.getRoomCapacity() + "人");
                // A null book list becomes an empty one, so the loop adds no rows and the list
                // shows nothing.
                books = room.getBookList() != null ? room.getBookList() : new ArrayList<RoomDetailBean.DataInfo.BookInfo>();
                periodAdapter.clear();
                for (RoomDetailBean.DataInfo.BookInfo book : books) {
                    // Only a book status of "0" is labelled 可预订, and every other value shows 已预订.
                    // For example, date D, period P and status "0" give the row "D P  可预订".
                    periodAdapter.add(book.getDate() + " " + book.getOpenPeriod() + ("0".equals(book.getBookStatus()) ? "  可预订" : "  已预订"));
                }
            }
        }
        if (tag.equals(roomOrderModel.TAG)) {
            RoomOrderBean bean = (RoomOrderBean) data;
            if ("1".equals(bean.getStatus())) {
                tuserId = bean.getData().getTuserId();
                String userid = MyApplication.sharepref.getString("userid", "");
                // The form text is read again now, at response time, so any edits made after the
                // tap are what gets sent.
                requestNetWorkData(roomBookInfoModel.post(userid, bookId, nameEt.getText().toString(), telEt.getText().toString(),
                        purposeEt.getText().toString(), tuserId, bean.getData().getTuserName()), roomBookInfoModel.TAG);
            } else {
                // The server's errorMsg is shown when data is present; otherwise a generic failure
                // message appears.
                ContentUtil.makeToast(this, bean.getData() != null ? bean.getData().getErrorMsg() : "预订失败");
            }
        }
        if (tag.equals(roomBookInfoModel.TAG)) {
            RoomBookInfoBean bean = (RoomBookInfoBean) data;
            if ("1".equals(bean.getStatus())) {
                Intent intent = new Intent(this, RoomBookInfoActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("bookId", bookId);
                intent.putExtra("tuserId", tuserId);
                intent.putExtra("bean", bean.getData());
                startActivityHasAnim(intent);
                // Requests the room detail again so that, when the user comes back, the booked
                // period shows its new status.
                initialized();
            } else {
                ContentUtil.makeToast(this, "预订失败");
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
