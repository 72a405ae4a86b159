/*
 * Ripple view whose ripple always starts from the centre instead of the touch point.
 */
package com.galvilix.cloudculture.galvilix.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 提交按钮：水波纹从中心展开
 */
public class CommitRippleView extends CustomRippleView {

    public CommitRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCentered(true);
    }
}
