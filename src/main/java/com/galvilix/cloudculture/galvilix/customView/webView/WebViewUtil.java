/*
 * Parses query strings and decides which URLs from NativeWebViewActivity's WebView are handled
 * natively. getUrltoDo returns true when it takes over a URL, either by passing it to JumpMethod
 * or by starting a request whose result reaches the activity's loadDataSuccess under the model's
 * TAG. It returns false when the WebView should load the URL itself.
 */
package com.galvilix.cloudculture.galvilix.customView.webView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.application.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * WebView的URL解析与拦截
 */
public class WebViewUtil {

    //取URL参数：键对应解码后的值
    public static HashMap<String, String> splitStr(String url) throws UnsupportedEncodingException {
        HashMap<String, String> map = new HashMap<String, String>();
        // Everything after the first question mark is the query; a URL without one gives an empty
        // map.
        int start = url.indexOf('?');
        if (start < 0) {
            return map;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A pair without = maps to an empty value, and later duplicates overwrite earlier
            // ones. URLDecoder also turns + into a space, so x=1&y&x=a+b gives x as "a b" and y as
            // empty.
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    //拦截URL：app链接交给JumpMethod，活动、场馆详情与搜索链接请求后打开原生界面
    public static boolean getUrltoDo(NativeWebViewActivity activity, String url) throws UnsupportedEncodingException {
        // Checked first, so a URL containing the package name never reaches the detail and search
        // checks.
        if (url.contains(activity.getPackageName())) {
            JumpMethod.AppUrlJumping(url, activity);
            return true;
        }
        HashMap<String, String> split = splitStr(url);
        // Empty when no user is logged in; the detail requests still go out with it.
        String userid = MyApplication.sharepref.getString("userid", "");
        // Paths match case-insensitively, but parameter keys such as activityId must match
        // exactly; the first branch that matches wins.
        String lower = url.toLowerCase();
        if (lower.contains("activitydetail") && split.containsKey("activityId")) {
            activity.requestNetWorkData(activity.eventDetailModel.post(split.get("activityId"), userid), activity.eventDetailModel.TAG);
        } else if (lower.contains("venuedetail") && split.containsKey("venueId")) {
            activity.requestNetWorkData(activity.spaceDetailModel.post(split.get("venueId"), userid), activity.spaceDetailModel.TAG);
        } else if (lower.contains("searchactivity") && split.containsKey("keyword")) {
            activity.requestNetWorkData(activity.searchEventModel.post(split.get("keyword")), activity.searchEventModel.TAG);
        } else if (lower.contains("searchvenue") && split.containsKey("keyword")) {
            activity.requestNetWorkData(activity.searchSpaceModel.post(split.get("keyword")), activity.searchSpaceModel.TAG);
        } else {
            return false;
        }
        return true;
    }
}
