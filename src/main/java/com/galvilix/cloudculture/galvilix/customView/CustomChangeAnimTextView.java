/*
 * Text view that fades new text in over 300 ms when the shown text changes while attached.
 */
package com.galvilix.cloudculture.galvilix.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * 文字改变时淡入
 */
public class CustomChangeAnimTextView extends TextView {

    public CustomChangeAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Compared by content, so setting equal text again does not fade. getWindowToken is null
        // before attach, so text set during inflation never animates.
        boolean changed = !TextUtils.equals(text, getText());
        super.setText(text, type);
        if (changed && getWindowToken() != null) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            startAnimation(fade);
        }
    }
}
