/*
 * Offers sharing of one item, described by a ShareInfoBean from the intent, to WeChat friends or
 * WeChat Moments through ShareSDK's OnekeyShare. A tap on a platform first loads the item's image
 * through the app's image loader, writes it to the external cache, and only then builds and shows
 * the share dialog with a local image path. When a share completes, the callback may post a
 * request to award points, depending on login state and the bean's addIntegral flag. Cancel and
 * the back key both close the screen through finishHasAnim2.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.andexert.library.RippleView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.base.BaseMvcActivity;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.entity.ShareInfoBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.AddScoreShareModel;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ShareActivity extends BaseMvcActivity {

    private CustomRippleView mWxHyRv;
    private CustomRippleView mWxPyqRv;
    private CustomRippleView mQqRv;
    private CustomRippleView mSinaRv;
    private CustomRippleView mCancelRv;
    private TextView mTv1;
    private ShareInfoBean bean;
    private AddScoreShareModel addScoreModel;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The bean is read once here and used by every later share; setupViews assumes the "bean"
        // extra is present.
        bean = (ShareInfoBean) getIntent().getExtras().getSerializable("bean");
        mTv1 = ((TextView) findViewById(R.id.tv1));
        mWxHyRv = (CustomRippleView) findViewById(R.id.wx_hy_rv);
        mWxPyqRv = (CustomRippleView) findViewById(R.id.wx_pyq_rv);
        mQqRv = (CustomRippleView) findViewById(R.id.qq_rv);
        mSinaRv = (CustomRippleView) findViewById(R.id.sina_rv);
        mCancelRv = (CustomRippleView) findViewById(R.id.cancel_rv);
        // Used only after a completed share to request points for the shared link.
        addScoreModel = new AddScoreShareModel();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        //取消分享
        mCancelRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(com.andexert.library.RippleView rippleView) {
                finishHasAnim2();
            }
        });

        //微信
        mWxHyRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(com.andexert.library.RippleView rippleView) {
                // The platform's name is resolved through ShareSDK and passed on, so showShare
                // targets that one platform directly.
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                showShare(weixin.getName());
            }
        });

        //微信朋友圈
        mWxPyqRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(com.andexert.library.RippleView rippleView) {
                Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                showShare(weixin.getName());
            }
        });

    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        // No default header or loading view is used; the layout supplies its own buttons.
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_share;
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {

    }

    //按返回键的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the screen closes with the same animation as the cancel
        // button; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishHasAnim2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The share is built only inside onLoadingComplete, so if the image fails to load or loading
     * is cancelled, no dialog appears and the user gets no message.
     */
    private void showShare(final String platformName) {
        //这里一定要设置一张图片
        MyApplication.imageLoader.loadImage(BitmapUtils.checkImgUrl(bean.getImageUri()), new ImageSize(500,500), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Naming the file by the MD5 of the image URI maps the same image to the same
                // cache file, so sharing it again overwrites the earlier copy instead of adding a
                // new one.
                String fileName = MD5Utils.MD5(imageUri);
                File outFile = new File(getExternalCacheDir(), fileName);
                try {
                    // A failed save is only logged; the existence check below decides whether
                    // sharing goes on.
                    BitmapUtils.save(loadedImage,outFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the save failed, there may be no file, so the share stops with a toast; a
                // file left by an earlier share of the same URI would still pass this check and be
                // used.
                if(!outFile.exists()){
                    ContentUtil.makeTestToast(ShareActivity.this,"图片未加载完，请稍候");
                    return;
                }

                String imgPath = outFile.getPath();
                String url = bean.getLink();
                String content = bean.getDesc();
                OnekeyShare oks = new OnekeyShare();
                //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
                if (platformName != null) {
                    oks.setPlatform(platformName);
                }
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle(bean.getTitle());
                // titleUrl跳转链接
                oks.setTitleUrl(url);
                // text是分享文本
                oks.setText(content);
                // imagePath是图片的本地路径
                oks.setImagePath(imgPath);
                oks.setUrl(url);
                // 启动分享GUI，回调监听
                oks.setCallback(new OneKeyShareCallback(bean.getAddIntegral(),url));
                oks.show(ShareActivity.this);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    //分享回调
    class OneKeyShareCallback implements PlatformActionListener {

        /**
         * "1" means a completed share should earn points; any other value awards none.
         */
        String addIntegral;
        String url;
        public OneKeyShareCallback(String addIntegral, String url) {
            this.addIntegral =addIntegral;
            this.url = url;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Every completed share shows a success toast, whether or not points are requested.
            ContentUtil.makeLog("分享", "成功");
            ContentUtil.makeToast(ShareActivity.this, "分享成功");
            //产生积分
            if(MyApplication.islogin() && "1".equals(addIntegral)){
                requestNetWorkData(addScoreModel.post(MyApplication.getUserinfo().getUserId(), url),addScoreModel.TAG);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // The error toast appends the throwable's message to the failure text.
            ContentUtil.makeToast(ShareActivity.this, "分享失败:" + throwable.getMessage());

        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancelled share is only logged; the screen stays open so another platform can be
            // chosen.
            ContentUtil.makeLog("分享", "取消");
        }
    }
}
