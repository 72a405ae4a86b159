/*
 * Ripple view that swallows touches while disabled and reports completion itself for clicks that
 * did not come from a touch. A tap's performClick follows an ACTION_UP, which sets touched, so for
 * a tap only the ripple's own completion fires.
 */
package com.galvilix.cloudculture.galvilix.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.andexert.library.RippleView;

/**
 * A RippleView that ignores touches while disabled and completes at once on a click that comes
 * without a touch (accessibility, tests); a tap still completes when its ripple ends.
 */
public class CustomRippleView extends RippleView {

    /**
     * Kept here because performClick calls it directly.
     */
    private OnRippleCompleteListener listener;
    private boolean touched;

    public CustomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
        super.setOnRippleCompleteListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }
        // Only the latest event counts: true after ACTION_UP, false after any other action.
        touched = event.getActionMasked() == MotionEvent.ACTION_UP;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // a touch completes when its ripple ends; any other click completes now
        if (!touched && isEnabled() && listener != null) {
            listener.onComplete(this);
        }
        // Reset so that the next non-touch click completes at once.
        touched = false;
        return handled;
    }
}
