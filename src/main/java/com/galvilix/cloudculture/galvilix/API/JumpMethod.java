/*
 * Sends the user from the current BaseMvcActivity to another screen, chosen by in-app link URLs,
 * home-banner and square-list type codes, or direct calls. Most paths end in one of the small jump
 * helpers, which build an Intent with extras such as "id", "keyword" or "title" and start it with
 * the activity's animated start. Web content opens in NativeWebViewActivity with the page address
 * in the "url" extra. The user-page and square jumps also write the shared StaticBean.homeIndex
 * and finish the calling activity.
 */
package com.galvilix.cloudculture.galvilix.API;

import android.content.Intent;

import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.customView.webView.WebViewUtil;
import com.galvilix.cloudculture.galvilix.entity.HomeBannerBean;
import com.galvilix.cloudculture.galvilix.entity.ShareInfoBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Calendar.CalendarActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventFilterActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchSpaceActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.ShareActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyOrderListActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.RoomDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.User.OrderDetailActivity;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class JumpMethod {



    public static void AppUrlJumping(String url, BaseMvcActivity activity) {
        // Only URLs that contain the app's package name are handled. Any other URL returns at once
        // and nothing opens.
        if (url.contains(MyApplication.getContext().getPackageName()) == false) {
            return;
        }
        HashMap<String, String> split = null;
        try {
            // WebViewUtil.splitStr gives a map that the branches below read by parameter name.
            // Each branch needs its path fragment and its listed keys, and a URL that matches no
            // branch does nothing.
            split = WebViewUtil.splitStr(url);
            if (url.contains("://activity/activityDetail")&&split.containsKey("activityId"))
                jumpEventDetail(activity,split.get("activityId"));
            else if(url.contains("://activity/activityList")&&split.containsKey("keyword")){
                // When tagId is present the keyword becomes the title of the tag-filtered list.
                // Otherwise it is used as a search keyword.
                if(split.containsKey("tagId"))
                    jumpFilterEventList(activity,split.get("tagId"),split.get("keyword"));
                else
                    jumpEventList(activity,split.get("keyword"));
            }
            else if(url.contains("://activity/activityFilterList")&&split.containsKey("tagId")&&split.containsKey("title")){
                // The branch order matters: "://venue/venueDetail" must be tested before the
                // broader "://venue", because that shorter fragment also matches detail links.
                jumpFilterEventList(activity,split.get("tagId"),split.get("title"));
            }
            else if(url.contains("://calendar"))
                jumpCalendar(activity);
            else if(url.contains("://venue/venueDetail")&&split.containsKey("venueId"))
                jumpSpaceDetail(activity,split.get("venueId"));
            else if(url.contains("://venue")&&split.containsKey("keyword"))
                jumpSpaceList(activity,split.get("keyword"));
        } catch (UnsupportedEncodingException e) {
            // A failed split is only logged and no screen opens.
            e.printStackTrace();
        }

    }



    //首页场馆轮播跳转
    public static void homeSpaceBannerJumping(HomeBannerBean.DataInfo dataInfo, BaseMvcActivity activity){
        String type=dataInfo.getAdvertLinkType();
        String status=dataInfo.getAdvertLink();
        String url=dataInfo.getAdvertUrl();
        // An advert link of "1" takes precedence over the link type and opens advertUrl in the web
        // view. It uses plain startActivity, so it runs without the custom animation.
        if("1".equals(status)){ //跳转外部链接
            // "#" is treated as an empty link, so nothing happens.
            if("#".equals(url))
                return;
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
        else if("0".equals(type)){ //活动列表

            // For the remaining types advertUrl carries the payload, which is a keyword, an id or
            // a tag id depending on the type.
            jumpEventList(activity,url);
        }
        else if("1".equals(type)){ //活动详情

            jumpEventDetail(activity,url);
        }
        else if("2".equals(type)){ //场馆列表

            jumpSpaceList(activity,url);
        }
        else if("3".equals(type)){ //场馆详情

            jumpSpaceDetail(activity,url);
        }
        else if("4".equals(type)){ //日历
            jumpCalendar(activity);
        }
        else if("5".equals(type)){ //活动分类

            // Type "5" passes advertUrl as the tag id and the advert title as the list title.
            jumpFilterEventList(activity,url,dataInfo.getAdvertTitle());
        }
    }



    //首页其他内容轮播跳转
    public static void homeContentJump(String type,String id,BaseMvcActivity activity){
        //1活动2信息3直播4非遗
        if("1".equals(type)){
            // The type "1" id is an event id. The types "2", "3" and "4" below append the id to a
            // fixed portal page address opened in the web view, and any other type does nothing.
            jumpEventDetail(activity,id);
        }
        else if("2".equals(type)){
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url", "http://www.cloudportal.example/wechatInformation/informationDetail.do?informationId="+id);
            activity.startActivityHasAnim(intent);
        }
        else if("3".equals(type)){
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url", "http://www.cloudportal.example/wechatLive/liveActivity.do?liveActivityId="+id);
            activity.startActivityHasAnim(intent);
        }
        else if("4".equals(type)){
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url", "http://www.cloudportal.example/wechatAntique/preAntiqueDetail.do?antiqueId="+id);
            activity.startActivityHasAnim(intent);
        }

    }

    //广场列表条目跳转
    public static void homeSquareListJump(String type, String linkStatus, String url, String id,BaseMvcActivity activity) {
        //1文旅活动2风采展示3外部链接6线上直播
        if("1".equals(type)){ //活动
            // linkStatus is only read for type "2" and picks which portal detail page the id is
            // appended to. An unmatched linkStatus, or a type other than "1", "2", "3" or "6",
            // opens nothing.
            jumpEventDetail(activity,id);
        }
        else if("2".equals(type)){
            //风采展示子分类1城市风采2温馨景点3祝福宁余4户外爱好者
            if("1".equals(linkStatus)){ //城市风采

                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url", "http://www.cloudportal.example/wechatFunction/cityDetail.do?cityImgId="+id);
                activity.startActivityHasAnim(intent);
            }
            else if("2".equals(linkStatus)){ //温馨景点
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url", "http://www.cloudportal.example/wechatStatic/sceneDetail.do?sceneImgId="+id);
                activity.startActivityHasAnim(intent);
            }
            else if("3".equals(linkStatus)){ //祝福宁余
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url", "http://www.cloudportal.example/wechatStatic/nyDetail.do?nyImgId="+id);
                activity.startActivityHasAnim(intent);
            }
            else if("4".equals(linkStatus)){ //户外爱好者
                Intent intent = new Intent(activity, NativeWebViewActivity.class);
                intent.putExtra("url", "http://www.cloudportal.example/wechatStatic/walkDetail.do?walkImgId="+id);
                activity.startActivityHasAnim(intent);
            }
        }
        else if("3".equals(type)){ //外部链接
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            // Type "3" opens the caller's url unchanged and ignores the id.
            intent.putExtra("url", url);
            activity.startActivityHasAnim(intent);
        }
        else if("6".equals(type)){ //直播
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            // Type "6" opens the same live page as homeContentJump type "3".
            intent.putExtra("url", "http://www.cloudportal.example/wechatLive/liveActivity.do?liveActivityId="+id);
            activity.startActivityHasAnim(intent);
        }
    }


    //跳转到活动详情
    public static void jumpEventDetail(BaseMvcActivity activity,String id){
        Intent intent = new Intent(activity, EventDetailActivity.class);
        // The detail screens below all read their target from the "id" extra.
        intent.putExtra("id", id);
        activity.startActivityHasAnim(intent);
    }

    //跳转到场馆详情
    public static void jumpSpaceDetail(BaseMvcActivity activity,String id){
        Intent intent = new Intent(activity, SpaceDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityHasAnim(intent);
    }

    /**
     * Opens RoomDetailActivity with the room id in the "id" extra, like the other detail helpers.
     */
    public static void jumpRoomDetail(BaseMvcActivity activity,String id){
        Intent intent = new Intent(activity, RoomDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityHasAnim(intent);
    }


    //跳转到搜索结果活动列表
    public static void jumpEventList(BaseMvcActivity activity, String keyword){
        Intent intent = new Intent(activity, SearchEventActivity.class);
        // The keyword is passed as-is, so it can be null when a caller has none.
        intent.putExtra("keyword", keyword);
        activity.startActivityHasAnim(intent);
    }

    //跳转到搜索结果场馆列表
    public static void jumpSpaceList(BaseMvcActivity activity, String keyword){
        Intent intent = new Intent(activity, SearchSpaceActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivityHasAnim(intent);
    }


    //跳转到个人中心
    public static void jumpUserPage(BaseMvcActivity activity){
        // The home tab index is written to the shared static field before HomeActivity is started,
        // and the current screen is then closed.
        StaticBean.homeIndex = 4;
        activity.startActivityHasAnim(new Intent(activity, HomeActivity.class));
        activity.finishHasAnim();
    }

    //跳转到订单列表
    public static void jumpOrderList(BaseMvcActivity activity){
        // isloginAndToLogin acts as a gate: the order list opens only when it returns true.
        if(MyApplication.isloginAndToLogin(activity)) {
            activity.startActivityHasAnim(new Intent(activity, MyOrderListActivity.class));
        }
    }

    //跳转到订单详情
    public static void jumpEventOrderDetail(BaseMvcActivity activity,String id){
        if(MyApplication.isloginAndToLogin(activity) ) {
            // Nothing opens for an id without text, even after the login check passes.
            if(MyUtil.hasText(id)){
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("id", "" + id);
                // The "type" extra tells OrderDetailActivity what kind of order the id belongs to:
                // 0 here for event orders, 1 in jumpRoomOrderDetail for room orders.
                intent.putExtra("type", 0);
                activity.startActivityHasAnim(intent);

            }

        }
    }

    //跳转到订单详情
    public static void jumpRoomOrderDetail(BaseMvcActivity activity,String id){
        if(MyApplication.isloginAndToLogin(activity) ) {
            if(MyUtil.hasText(id)){
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("id", "" + id);
                intent.putExtra("type", 1);
                activity.startActivityHasAnim(intent);

            }

        }
    }

    //跳转到广场
    public static void jumpSquare( BaseMvcActivity activity) {
        // Same pattern as jumpUserPage, but with home tab index 1.
        StaticBean.homeIndex = 1;
        activity.startActivityHasAnim(new Intent(activity, HomeActivity.class));
        activity.finishHasAnim();

    }

    //跳转到日历
    public static void jumpCalendar(BaseMvcActivity activity){
        activity.startActivityHasAnim(new Intent(activity, CalendarActivity.class));
    }

    //跳转到活动分类列表
    public static void jumpFilterEventList(BaseMvcActivity activity,String tagId, String tagName){
        Intent intent = new Intent(activity, EventFilterActivity.class);
        // Concatenating with "" always yields a String extra, so a null tag id or name arrives as
        // the text "null".
        intent.putExtra("id", "" + tagId);
        intent.putExtra("title", "" + tagName);
        activity.startActivityHasAnim(intent);
    }

    //跳转到分享活动
    public static void jumpShare(BaseMvcActivity activity,ShareInfoBean shareInfoBean){
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("bean",shareInfoBean);
        // Uses the activity's second animated start variant, unlike the other jumps.
        activity.startActivityHasAnim2(intent);
    }
}
