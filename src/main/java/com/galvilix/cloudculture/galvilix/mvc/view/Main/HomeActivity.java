/*
 * Main screen hosting five tabbed fragments in a ViewPager tied to a TabLayout. It opens at the
 * index held in StaticBean.homeIndex. It also records the screen width in shared preferences,
 * where CommentGvAdapter reads it. It asks the server for an advertising image, and when one is
 * named, the image is downloaded and written to the external cache for later use. The base class
 * header, loading view and broadcast receiver are all turned off here.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.mvc.model.App.GetAdverImgModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.fragment.EventFragment;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment.HomeFragment;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment.SpaceFragment;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment.SquareFragment;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.fragment.MeFragment;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.io.File;
import java.io.IOException;

/**
 * 首页：首页、广场、活动、场馆、我的 五个标签
 */
public class HomeActivity extends BaseMvcActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private GetAdverImgModel adverImgModel;
    private DisplayMetrics dm;
    private final String[] titles = {"首页", "广场", "活动", "场馆", "我的"};

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        dm = getResources().getDisplayMetrics();
        // commit writes synchronously, so the width is saved by the time this method continues.
        MyApplication.sharepref.edit().putInt("windowWidth", dm.widthPixels).commit();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // getCount limits positions to 0–4 to match titles. Every index past 3 falls through
            // to MeFragment.
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new SquareFragment();
                    case 2:
                        return new EventFragment();
                    case 3:
                        return new SpaceFragment();
                    default:
                        return new MeFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tab labels come from getPageTitle, so titles and fragments stay aligned by index.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(StaticBean.homeIndex);

        adverImgModel = new GetAdverImgModel();
    }

    /**
     * Sends the app version and the display width and height in pixels, taken from dm. That makes
     * this depend on setupViews having run first.
     */
    @Override
    protected void initialized() {
        //下次启动的广告图
        requestNetWorkData(adverImgModel.post(MyApplication.getVersion(), dm.widthPixels + "",
                dm.heightPixels + "", ""), adverImgModel.TAG);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (tag.equals(adverImgModel.TAG)) {
            ResultBean bean = (ResultBean) data;
            // Only a non-empty image address starts a download. Otherwise nothing is written and
            // any earlier file stays.
            if (MyUtil.hasText(bean.getData())) {
                MyApplication.imageLoader.loadImage(BitmapUtils.checkImgUrl(bean.getData()), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        try {
                            // Always writes to the same file name, so each new download replaces
                            // the previous image. A write failure is only printed.
                            BitmapUtils.save(loadedImage, new File(getExternalCacheDir(), "fileName_adverImg"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home;
    }
}
