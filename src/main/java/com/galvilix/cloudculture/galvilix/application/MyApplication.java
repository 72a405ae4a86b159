/*
 * Holds app-wide state in static fields that onCreate fills once per process. These are the
 * preference store named cloudculture, the shared image loader options, a StaticBean and the
 * latest location. Login state lives entirely in the preferences: putPref writes the userid and a
 * JSON copy of the user, and islogin tests the userid. getUserinfo, isRealCheck and isTeamCheck
 * parse that JSON again on every call. The static accessors read fields set in onCreate, so they
 * only work after the Application has been created.
 */
package com.galvilix.cloudculture.galvilix.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.LoginPswActivity;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import locationservice.LocationClient;

public class MyApplication extends Application {

    /**
     * Set to this in onCreate; getContext and getVersion both depend on it.
     */
    private static MyApplication context;
    public static SharedPreferences sharepref;
    public static ImageLoader imageLoader;
    public static DisplayImageOptions imgOptions, headImgOptions;
    public static StaticBean staticBean;
    /** 定位结果，定位成功前为 null */
    public static LocationClient.LocationInfo locationInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        sharepref = getSharedPreferences("cloudculture", Context.MODE_PRIVATE);
        staticBean = new StaticBean();
        // Reset explicitly so readers see null until the location listener delivers its first
        // result.
        locationInfo = null;
        initImageLoader();
        // The listener overwrites locationInfo with each result, so it always holds the most
        // recent one.
        new LocationClient(this).start(new LocationClient.Listener() {
            @Override
            public void onReceiveLocation(LocationClient.LocationInfo info) {
                locationInfo = info;
            }
        });
    }

    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process singleton; destroying an earlier setup lets init take the new
        // configuration instead of keeping the old one.
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        imageLoader.init(new ImageLoaderConfiguration.Builder(this).build());
        imgOptions = options(R.color.windowBackground_gray);
        headImgOptions = options(R.mipmap.default_head);
    }

    /**
     * One placeholder serves loading, empty URI and failure. RGB_565 uses two bytes per pixel
     * instead of four for ARGB_8888, at the cost of transparency.
     */
    private static DisplayImageOptions options(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public static String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for an unknown version, so callers never see the exception.
            return "";
        }
    }

    public static boolean islogin() {
        return MyUtil.hasText(sharepref.getString("userid", ""));
    }

    /** 当前用户，未登录为 null */
    public static UserBean.userinfo getUserinfo() {
        String json = sharepref.getString("userinfo", "");
        // Parses the stored JSON on each call, so every caller gets a fresh object, and edits to
        // it are not kept unless passed back to putPref.
        return MyUtil.hasText(json) ? new Gson().fromJson(json, UserBean.userinfo.class) : null;
    }

    /** 记录用户信息 */
    public static void putPref(UserBean.userinfo user) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // islogin sees the new userid immediately.
        sharepref.edit()
                .putString("userid", user.getUserId())
                .putString("userinfo", new Gson().toJson(user))
                .apply();
    }

    /** 已登录返回 true，否则打开登录页并返回 false */
    public static boolean isloginAndToLogin(Activity activity) {
        if (islogin()) {
            return true;
        }
        // Opens the login screen with the slide transition when the caller is a BaseMvcActivity,
        // and with the default transition otherwise.
        Intent intent = new Intent(activity, LoginPswActivity.class);
        if (activity instanceof BaseMvcActivity) {
            ((BaseMvcActivity) activity).startActivityHasAnim2(intent);
        } else {
            activity.startActivity(intent);
        }
        return false;
    }

    /** 实名认证已通过 */
    public static boolean isRealCheck() {
        UserBean.userinfo user = islogin() ? getUserinfo() : null;
        // Only a user type of exactly the string 2 counts as passed; a missing user counts as not
        // passed.
        return user != null && "2".equals(user.getUserType());
    }

    /** 团体认证已通过 */
    public static boolean isTeamCheck() {
        UserBean.userinfo user = islogin() ? getUserinfo() : null;
        // Passes only when teamUserSize has text and is not the string 0, so a null or empty size
        // fails.
        return user != null && MyUtil.hasText(user.getTeamUserSize()) && !"0".equals(user.getTeamUserSize());
    }
}
