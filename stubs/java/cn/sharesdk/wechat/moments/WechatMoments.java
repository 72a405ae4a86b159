/* Stand-in for ShareSDK (cn.sharesdk), which is not served here. */
package cn.sharesdk.wechat.moments;

import android.content.ComponentName;

import cn.sharesdk.framework.Platform;

/** WeChat Moments */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected ComponentName shareTarget() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }
}
