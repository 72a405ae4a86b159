/*
 * Feeds a grid of picture tiles for the feedback screen: one tile per PicBean, plus a trailing add
 * tile while the list holds 2 or fewer pictures. getCount and getItem follow the same rule, and
 * getView draws the add tile whenever the position equals the list size. A picture tile shows the
 * bean's local bitmap if it has one and otherwise loads the bean's URL through the application's
 * image loader. Its delete icon hands the tile's position to FeedbackActivity.showDelDialog. Each
 * tile is sized as a square from the stored window width, and notifyDataChange swaps in a new list
 * and refreshes the grid.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User.adapter;

import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.entity.PicBean;
import com.galvilix.cloudculture.galvilix.mvc.view.User.FeedbackActivity;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import java.util.ArrayList;

public class FeedbackAddPicGvAdapter extends BaseAdapter {
	LayoutInflater inflater;
	FeedbackActivity context;
	ArrayList<PicBean> list;
	private RelativeLayout mainRl;
	private ImageView main_iv;
	private ImageView del_iv;
	private Bitmap bm;
	private ViewGroup.LayoutParams lp;
	/**
	 * Overwritten on each getView call, so it holds the bean of the last tile drawn, or null for
	 * the add tile.
	 */
	private PicBean bean;
	private Bitmap bitmap;
	
	public FeedbackAddPicGvAdapter(FeedbackActivity context,
								   ArrayList<PicBean> list, GridView gridView) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// A null list is replaced by an empty one, so getCount can call size() and the grid starts
		// with only the add tile.
		if(list!=null)
			this.list=list;
		else
			this.list=new ArrayList<>();

	}

	@Override
	public int getCount() {
		// Example: 2 pictures give 3 tiles, the last being the add tile; 3 pictures give exactly 3
		// tiles and no add tile.
		return list.size()>2?list.size():list.size()+1;
	}

	@Override
	public PicBean getItem(int position) {
		if(list.size()>2){
			return list.get(position);
		}
		else {
			// The slot one past the last picture is the add tile and has no bean.
			if(position==list.size())
				return null;
			else 
				return list.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(position==list.size()) {
			bean=null;
		}
		else {
			bean=list.get(position);
		}
		// A fresh view is inflated on every call, so nothing from an earlier tile carries over.
		View v = inflater.inflate(R.layout.item_gv_addpic, null);
		main_iv=(ImageView)v.findViewById(R.id.main_iv);
		del_iv=(ImageView)v.findViewById(R.id.del_iv);
		mainRl = (RelativeLayout) v.findViewById(R.id.add_item_rl);
		if(bean!=null) {
			del_iv.setVisibility(View.VISIBLE);
			if(bean.getBm()!=null) {
				main_iv.setImageBitmap(bean.getBm());
			}
			else {
				String url=bean.getPictureUrl();// 获得商品 要显示的图片的 url
				main_iv.setTag(url);
				MyApplication.imageLoader.displayImage(url,main_iv,MyApplication.imgOptions);
			}
			del_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is final, so the listener reports the index this tile was drawn
					// for.
					context.showDelDialog(position);
				}
			});
		}else {
			main_iv.setImageResource(R.mipmap.icon_addpic);
			del_iv.setVisibility(View.GONE);
		}
		lp = mainRl.getLayoutParams();
		// Square side in pixels is the stored window width (1080 if the key is absent) minus 40
		// dp, split over 3 columns; with a 120 px margin, (1080-120)/3 = 320.
		lp.width=lp.height=(MyApplication.sharepref.getInt("windowWidth", 1080)-BitmapUtils.dip2px(context,40))/3;
		mainRl.setLayoutParams(lp);
		return v;
	}

	//动态更改数据 刷新
	public void notifyDataChange(ArrayList<PicBean> list) {
		// The new list is used as given and must not be null, because getCount calls size() on it.
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is skipped instead of being passed to the superclass.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
