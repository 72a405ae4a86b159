/*
 * Image view that fades a new image in over 300 ms when the resource id changes while attached.
 */
package com.galvilix.cloudculture.galvilix.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * 图片改变时淡入
 */
public class CustomChangeAnimImageView extends ImageView {

    /**
     * The last resource id passed in. It starts at 0, so the first nonzero id counts as a change.
     */
    private int resId;

    public CustomChangeAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        boolean changed = resId != this.resId;
        this.resId = resId;
        super.setImageResource(resId);
        // No window token means the view is not attached yet, so images set during setup do not
        // animate.
        if (changed && getWindowToken() != null) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            startAnimation(fade);
        }
    }
}
