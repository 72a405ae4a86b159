/*
 * Shows a cached ad image from the app's external cache with a filling round progress bar, then
 * opens HomeActivity; with no image it goes home at once. A background thread running run, started
 * in initialized(), steps the progress and calls gotoHome, while the skip text calls gotoHome from
 * the UI thread. The volatile isOver flag, also set in onDestroy, stops that loop. gotoHome is
 * synchronized and returns early once the activity is finishing, so home is opened only once.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CustomRoundProgressBar;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import java.io.File;

/**
 * 广告页
 *
 */
public class AdverPageActivity extends BaseMvcActivity {

    private TextView Cancle_tv;//取消、跳过广告
    private CustomRoundProgressBar mRoundProgressBar1;//进度条
    private ImageView start_img;
    /**
     * Goes up by one each 50 ms tick of the countdown thread; reaching 99 ends the ad.
     */
    private int progress = 0;//进度变量
    private Bitmap bm;//广告图片
    /**
     * Volatile so the countdown thread sees writes made on the UI thread by the skip tap or
     * onDestroy at its next loop check.
     */
    private volatile boolean isOver = false;//是否进入首页


    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_adverpage;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        start_img = (ImageView) findViewById(R.id.start_img);
        Cancle_tv = (TextView) findViewById(R.id.Cancle_tv);//跳过广告
        mRoundProgressBar1 = (CustomRoundProgressBar) findViewById(R.id.roundProgressBar1);
        mRoundProgressBar1.setCricleColor(Color.parseColor("#50000000"));// 设置进度圆环的背景颜色
        mRoundProgressBar1.setCricleProgressColor(Color.WHITE);// 设置进度圆环的进度颜色
        mRoundProgressBar1.setRoundBackgroundColor(Color.parseColor("#50000000"));// 设置进度百分比文字的背景颜色

    }

    @Override
    public void loadDataSuccess(Object data, String flag) {

    }

    @Override
    protected void initialized() {

        // When no bitmap comes back, no countdown thread is started and home opens immediately.
        bm = BitmapUtils.loadLocationBitmap(new File(getExternalCacheDir(), "fileName_adverImg").getPath());
        if (bm != null) {
            start_img.setImageBitmap(bm);
            new Thread(run).start();
        } else {
            gotoHome();
        }
    }

    @Override
    protected void setListeners() {

        Cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before leaving stops the countdown loop at its next check, so
                // it does not keep ticking after the skip.
                isOver = true;
                gotoHome();
            }
        });

    }

    Runnable run = new Runnable() {

        @Override
        public void run() {

            // Trace: progress takes 1, 2, … and at 99 isOver is set and gotoHome runs, so the loop
            // exits before progress passes 100; 98 sleeps of 50 ms make the ad last about 4.9 s.
            while (progress <= 100 && isOver == false) {

                progress++;

                try {
                    mRoundProgressBar1.setProgress(progress);

                    if (progress >= 99) {
                        isOver = true;

                        gotoHome();
                    }

                    // This also runs once after gotoHome at 99; the loop then exits because isOver
                    // is true.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop carries on with the next tick.
                    e.printStackTrace();

                }

            }
        }
    };

    /**
     * Opens HomeActivity and closes the ad page so Back does not return to it; the fade transition
     * is set right after finish(). A skip tap and the countdown's end may both get here: only the
     * first opens home, and none does once the page is closing.
     */
    public synchronized void gotoHome() {
        if (isFinishing()) {
            return;
        }

        ContentUtil.makeLog("广告页","去首页");
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    @Override
    protected void onDestroy() {
        // Leaving the page ends the countdown.
        isOver = true;
        super.onDestroy();
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }


}
