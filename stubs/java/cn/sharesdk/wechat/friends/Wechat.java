/* Stand-in for ShareSDK (cn.sharesdk), which is not served here. */
package cn.sharesdk.wechat.friends;

import android.content.ComponentName;

import cn.sharesdk.framework.Platform;

/** WeChat friends */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected ComponentName shareTarget() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }
}
