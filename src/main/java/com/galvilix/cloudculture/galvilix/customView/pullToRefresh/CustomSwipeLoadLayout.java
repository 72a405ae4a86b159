/*
 * Pull-to-refresh and load-more container that adds nothing to SwipeToLoadLayout beyond the
 * constructor used by inflation.
 */
package com.galvilix.cloudculture.galvilix.customView.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 下拉刷新、上拉加载的列表容器
 */
public class CustomSwipeLoadLayout extends SwipeToLoadLayout {

    public CustomSwipeLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
