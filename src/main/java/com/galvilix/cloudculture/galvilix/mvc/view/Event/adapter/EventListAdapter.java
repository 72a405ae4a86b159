/*
 * Binds each event row of the list: a main image sized to 3:2 of the stored window width, the
 * name, time and place, price text, up to three tags and a reservation icon. Rows at positions 2,
 * 5, 8 and so on can also show a banner taken from the banner list at index position / 3. Binding
 * position 0 captures that row's grid container into the public gv and gvRl fields and asks the
 * fragment to request sub-tag data. Row clicks ask the fragment for event detail. A collect toggle
 * appears only for calendar-created adapters while the user is logged in.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.API.EventMethod;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CustomGridView;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.BannerEventBean;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.CollectCancelModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Event.CollectModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.fragment.EventFragment;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;

/**
 * Describe: 活动列表的适配器
 */

public class EventListAdapter extends BaseAdapter {
    /**
     * Read once at construction from the shared preference "windowWidth", falling back to 1080;
     * every image height below is derived from it.
     */
    private final int winWidth;

    /**
     * Assigned only when position 0 is bound, and points at that row's grid container; null until
     * then.
     */
    public RelativeLayout gvRl;

    public CustomGridView gv;

    EventFragment fragment;

    ArrayList<EventListBean.DataInfo> list = new ArrayList<>();

    /**
     * Set to the clicked row's main image just before the detail request is sent, so it holds the
     * last clicked row's image.
     */
    public ImageView iv;

    LayoutInflater inflater;

    public boolean isCalendar = false;  //是否是日历面板创建的对象

    BaseMvcActivity context;

    /**
     * The banner at index n belongs to the row at position 3n + 2.
     */
    ArrayList<BannerEventBean.DataInfo.BannerInfo> bannerlist = new ArrayList<>();


    /**
     * Null lists are replaced with empty ones, so getCount and the banner checks never see null.
     */
    public EventListAdapter(BaseMvcActivity context, ArrayList<EventListBean.DataInfo> list,
                            ArrayList<BannerEventBean.DataInfo.BannerInfo> bannerlist, EventFragment fragment) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        if (bannerlist != null) {
            this.bannerlist = bannerlist;
        } else {
            this.bannerlist = new ArrayList<>();
        }
        this.fragment = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        winWidth = MyApplication.sharepref.getInt("windowWidth", 1080);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EventListBean.DataInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final EventListBean.DataInfo bean = this.list.get(position);
        final MyViewHolder vh;
        if (view == null) {
            view = inflater.inflate(R.layout.item_event_list, null);
            vh = new MyViewHolder(view);
            // The holder is stored under the R.id.tag_first key, and recycled rows read it back
            // from the same key.
            view.setTag(R.id.tag_first, vh);
        } else {
            vh = (MyViewHolder) view.getTag(R.id.tag_first);
        }


        // 750 x 500 has the same 3:2 ratio that the row's height is set to below.
        String imgUrl = BitmapUtils.checkImgSizeUrl(bean.getActivityIconUrl(), 750, 500);

        //宽高比  3:2
        ViewGroup.LayoutParams lp = vh.mainRl.getLayoutParams();
        // Integer math: a width of 1080 gives a height of 720.
        lp.height = winWidth * 2 / 3;
        vh.mainRl.setLayoutParams(lp);

        MyApplication.imageLoader.displayImage(imgUrl, vh.mainIv, MyApplication.imgOptions);

        // The sub-tag request is sent again each time position 0 is bound; other rows hide the
        // grid container they may carry.
        if (position == 0) {
            gv = vh.gv;
            gvRl = vh.gvRl;
            if (fragment != null) {
                fragment.requestNetWorkData(fragment.eventSubTagModel.post(), fragment.eventSubTagModel.TAG);
            }
        } else {
            vh.gvRl.setVisibility(View.GONE);
        }

        vh.nameTv.setText(bean.getActivityName());
        // When start and end differ, the text is "start ~ end | place". When they match, or start
        // is null, the end is dropped: "start | place" is used only if both have text, otherwise
        // the place alone.
        if (bean.getActivityStartTime() != null
                && !bean.getActivityStartTime().equals(bean.getActivityEndTime())) {
            vh.timeTv.setText(bean.getActivityStartTime() + " ~ " +
                    bean.getActivityEndTime() + " | " + bean.getActivityLocationName());
        } else {  //如果截止时间和开始时间相同 就不显示截止时间
            if (MyUtil.hasText(bean.getActivityLocationName()) && MyUtil.hasText(bean.getActivityStartTime())) {
                vh.timeTv.setText(bean.getActivityStartTime() + " | " + bean.getActivityLocationName());
            } else {
                vh.timeTv.setText(bean.getActivityLocationName());
            }
        }
        // Reservation type "2" with spike type "1" gets the spike icon, and other reservation
        // events get the booking icon; anything else clears the image so a recycled row keeps no
        // stale icon.
        if ("2".equals(bean.getActivityIsReservation())) {  //预约活动
            if ("1".equals(bean.getSpikeType())) {  //秒杀
                vh.typeIv.setImageResource(R.mipmap.icon_miao);
            } else { //非秒杀
                vh.typeIv.setImageResource(R.mipmap.icon_ding);
            }
        } else { //非预约活动
            vh.typeIv.setImageBitmap(null);
        }

        vh.isFreeTv.setText(EventMethod.checkEventPrice(bean.getActivityIsFree(), bean.getPriceType(),
                bean.getActivityPrice(), bean.getActivityPayPrice()));
        // All three tag views are hidden first so a recycled row shows none of the previous row's
        // tags.
        vh.tagTv1.setVisibility(View.GONE);
        vh.tagTv2.setVisibility(View.GONE);
        vh.tagTv3.setVisibility(View.GONE);
        // Tags are the event's own tag name, if it has text, followed by each sub-list tag name;
        // only the first three are shown and the rest are dropped.
        ArrayList<String> tag = new ArrayList<>();
        if (MyUtil.hasText(bean.getTagName())) {
            tag.add(bean.getTagName());
        }


        if (bean.getSubList() != null) {
            for (EventListBean.DataInfo.tagInfo info : bean.getSubList()) {
                tag.add(info.getTagName());
            }
        }

        if (tag.size() > 0) {
            vh.tagTv1.setVisibility(View.VISIBLE);
            vh.tagTv1.setText(tag.get(0));
        }
        if (tag.size() > 1) {
            vh.tagTv2.setVisibility(View.VISIBLE);
            vh.tagTv2.setText(tag.get(1));
        }
        if (tag.size() > 2) {
            vh.tagTv3.setVisibility(View.VISIBLE);
            vh.tagTv3.setText(tag.get(2));
        }

        // Hidden by default; only rows that find a matching banner turn it back on.
        vh.bannerIv.setVisibility(View.GONE);

        ViewGroup.LayoutParams lp2 = vh.bannerIv.getLayoutParams();
        // A third of the width, 360 for 1080, matching the 750 x 250 image size requested below.
        lp2.height = winWidth * 1 / 3;
        vh.bannerIv.setLayoutParams(lp2);
        if (bannerlist.size() > 0) {
            // Position 2 uses banner 0, 5 uses banner 1 and 8 uses banner 2; with two banners,
            // only positions 2 and 5 get one.
            if (position % 3 == 2) {
                if (bannerlist.size() > position / 3) {
                    vh.bannerIv.setVisibility(View.VISIBLE);
                    String bannerUrl = BitmapUtils.checkImgSizeUrl(bannerlist.get(position / 3).getAdvertImgUrl(), 750, 250);
                    MyApplication.imageLoader.displayImage(bannerUrl, vh.bannerIv, MyApplication.imgOptions);


                    vh.bannerIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, NativeWebViewActivity.class);
                            // The banner is looked up again at click time from the current banner
                            // list, using the captured position.
                            intent.putExtra("url", bannerlist.get(position / 3).getAdvertUrl());
                            context.startActivityHasAnim(intent);
                        }
                    });
                }
            }
        }

        // No row click handler is attached when the adapter has no fragment.
        if (fragment != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An absent user id is sent as the empty default.
                    String userid = MyApplication.sharepref.getString("userid", "");
                    iv = vh.mainIv;
                    String eventId = bean.getActivityId();
                    fragment.requestNetWorkData(fragment.eventDetailModel.post(eventId, userid),
                            fragment.eventDetailModel.TAG);
                }
            });
        }

        // The icon state comes from the bean's "1" collected flag. A tap sends either the cancel
        // or the collect request through the activity. The flag itself is not changed here, so the
        // icon changes only on a later rebind.
        if (isCalendar && MyApplication.islogin()) {
            vh.collectIv.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getActivityIsCollect())) {  //已收藏
                vh.collectIv.setImageResource(R.mipmap.collection_press_new);
            } else {
                vh.collectIv.setImageResource(R.mipmap.collection_new);
            }

            vh.collectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userId = MyApplication.getUserinfo().getUserId();
                    if ("1".equals(bean.getActivityIsCollect())) {  //取消收藏活动
                        context.requestNetWorkData(new CollectCancelModel().post(userId,
                                bean.getActivityId()), new CollectCancelModel().TAG);

                    } else {  //收藏
                        context.requestNetWorkData(new CollectModel().post(userId, bean.getActivityId()),
                                new CollectModel().TAG);
                    }
                }
            });

        }

        return view;
    }

    //刷新数据
    public void setDataChange(ArrayList<EventListBean.DataInfo> datalist,
                              ArrayList<BannerEventBean.DataInfo.BannerInfo> bannerlist) {
        // Replaces both lists, turning null into empty, then notifies so every visible row is
        // rebound.
        if (datalist != null) {
            this.list = datalist;
        } else {
            this.list = new ArrayList<>();
        }
        if (bannerlist != null) {
            this.bannerlist = bannerlist;
        } else {
            this.bannerlist = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    class MyViewHolder {
        public ImageView mainIv;    //主图
        public TextView nameTv; //标题
        public TextView timeTv; //时间
        public TextView isFreeTv;   //是否免费
        public TextView tagTv1; //标签列表1
        public TextView tagTv2; //标签列表2
        public TextView tagTv3; //标签列表3
        public ImageView typeIv;  //是否预约图片
        public CustomGridView gv;
        public RelativeLayout gvRl;
        public RelativeLayout mainRl;
        public ImageView bannerIv; //轮播图片
        public ImageView collectIv;    //收藏图片

        public MyViewHolder(View view) {
            mainRl = (RelativeLayout) view.findViewById(R.id.main_rl);
            gvRl = (RelativeLayout) view.findViewById(R.id.gv_rl);
            mainIv = (ImageView) view.findViewById(R.id.main_iv);
            typeIv = (ImageView) view.findViewById(R.id.type_iv);
            isFreeTv = (TextView) view.findViewById(R.id.isfree_tv);
            tagTv1 = (TextView) view.findViewById(R.id.tag1_tv);
            tagTv2 = (TextView) view.findViewById(R.id.tag2_tv);
            tagTv3 = (TextView) view.findViewById(R.id.tag3_tv);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            gv = (CustomGridView) view.findViewById(R.id.grid_view);
            bannerIv = (ImageView) view.findViewById(R.id.banner_iv);
            collectIv = (ImageView) view.findViewById(R.id.collect_iv);
        }
    }
}
