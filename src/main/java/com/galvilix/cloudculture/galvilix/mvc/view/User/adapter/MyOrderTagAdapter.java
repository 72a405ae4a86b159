/*
 * Pager adapter that only supplies tab titles and tab views to a TabLayout; its pages are empty
 * fragments. getTabView restyles an existing tab view or builds one, colouring the selected title
 * with the primary colour.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;

import java.util.ArrayList;

/**
 * 标签页适配器：只为 TabLayout 提供标签标题与自定义标签视图
 */
public class MyOrderTagAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private Activity activity;

    public MyOrderTagAdapter(FragmentManager fm, ArrayList<String> titles, Activity activity) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A new empty Fragment per position; the pager carries no page content.
        return new Fragment();
    }

    @Override
    public int getCount() {
        // The tab count is the number of titles given, so titles must not be null.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    //标签视图，选中的标签用主题色
    public View getTabView(View oldView, int index, int textSizeSp, boolean selected) {
        // An existing TextView is restyled in place, so the same tab can be switched between
        // selected and normal; any other view is replaced by a new TextView.
        TextView tv = oldView instanceof TextView ? (TextView) oldView : new TextView(activity);
        tv.setGravity(Gravity.CENTER);
        tv.setText(titles.get(index));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // Selected tabs use colorPrimary and the others text_normal.
        tv.setTextColor(activity.getResources().getColor(selected ? R.color.colorPrimary : R.color.text_normal));
        return tv;
    }
}
