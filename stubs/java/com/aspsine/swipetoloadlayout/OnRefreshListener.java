/* Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which is not served here. */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
