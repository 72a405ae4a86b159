/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which is not served
 * here: a layout around its target (the child with id swipe_target, else the first child). Pulling
 * the target down at its top refreshes, pushing it up at its end loads more; setRefreshing(true) and
 * setLoadingMore(true) do the same. Each fires its listener only when enabled and not already running.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true;
    private boolean refreshing, loadingMore;
    private float downY;
    private final int pullDistance;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 4 * ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing && refreshEnabled;
        this.refreshing = refreshing && (this.refreshing || refreshEnabled);
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean start = loadingMore && !this.loadingMore && loadMoreEnabled;
        this.loadingMore = loadingMore && (this.loadingMore || loadMoreEnabled);
        if (start && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private View target() {
        View t = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return t != null ? t : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && t != null) {
            float dy = ev.getY() - downY;
            return (dy > pullDistance && refreshEnabled && !t.canScrollVertically(-1))
                    || (dy < -pullDistance && loadMoreEnabled && !t.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance) {
                setRefreshing(true);
            } else if (dy < -pullDistance) {
                setLoadingMore(true);
            }
        }
        return action != MotionEvent.ACTION_CANCEL;
    }
}
