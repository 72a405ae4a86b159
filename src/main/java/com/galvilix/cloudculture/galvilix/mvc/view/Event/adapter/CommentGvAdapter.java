/*
 * Adapter for a three-column grid of comment images. Every cell is a square whose side is worked
 * out once in the constructor from the screen width that HomeActivity stores under "windowWidth".
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import java.util.ArrayList;

/**
 * Describe: 评论图片的 3 列宫格
 */
public class CommentGvAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> list;
    private int size;

    /**
     * 每格边长：屏宽减去 dp 的边距后三等分
     */
    public CommentGvAdapter(Context context, ArrayList<String> list, GridView gridView, int dp) {
        this.context = context;
        this.list = list;
        gridView.setNumColumns(3);
        // Falls back to 1080 when no width was stored. For example, a width of 1080 and a margin
        // that dip2px turns into 90 px gives (1080 - 90) / 3 = 330 px per side. Integer division
        // drops any remainder.
        size = (MyApplication.sharepref.getInt("windowWidth", 1080) - BitmapUtils.dip2px(context, dp)) / 3;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is cast and reused. Its size and crop are set again each time, and a new
        // image load replaces the old picture.
        ImageView iv = view != null ? (ImageView) view : new ImageView(context);
        iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(list.get(i)), iv, MyApplication.imgOptions);
        return iv;
    }
}
