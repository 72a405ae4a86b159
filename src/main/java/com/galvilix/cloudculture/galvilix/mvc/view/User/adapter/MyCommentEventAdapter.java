/*
 * Binds the user's comments on events to list rows showing the event name, comment text, time,
 * venue and an optional grid of comment pictures. Rows are recycled through a ViewHolder kept
 * under the tag key R.id.tag_first. When the comment has picture URLs, the comma-separated string
 * is split into a list and a new CommentGvAdapter is set on the row's nested GridView; otherwise
 * the grid is hidden. MyCommentListActivity supplies the context and first list, and
 * setDataChanged replaces the data and refreshes the rows.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.customView.CustomRippleView;
import com.galvilix.cloudculture.galvilix.entity.CommentEventListBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.adapter.CommentGvAdapter;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyCommentListActivity;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class MyCommentEventAdapter extends BaseAdapter {
		private MyCommentListActivity context;
		private ArrayList<CommentEventListBean.DataInfo> list;
		LayoutInflater inflater;
		private int windowWidth;
		public MyCommentEventAdapter(MyCommentListActivity context,
				ArrayList<CommentEventListBean.DataInfo> list) {
			this.context = context;
			// Stored as given and must not be null, because getCount calls size() on it; only
			// setDataChanged substitutes an empty list for null.
			this.list = list;
			this.inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public CommentEventListBean.DataInfo getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final CommentEventListBean.DataInfo bean = list.get(position);
			ViewHolder holder;
			// On first use a row inflates the layout and caches its child views in a holder; a
			// recycled row gets that holder back from the same tag key.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_mycomment_list, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(R.id.tag_first, holder);
			} else {
				holder = (ViewHolder) convertView.getTag(R.id.tag_first);
			}
			holder.titleTv.setText(bean.getActivityName());
			holder.contentTv.setText(bean.getCommentRemark());
			holder.timeTv.setText(bean.getCommentTime());
			// Both venue views are made visible on every bind, so a recycled row shows them
			// whatever state it was left in.
			holder.adressTv.setVisibility(View.VISIBLE);
			holder.adressIv.setVisibility(View.VISIBLE);
			holder.adressTv.setText(bean.getVenueName()+"");
			// Example: a value of "a.jpg,b.jpg" splits into two URLs and gives a two-cell picture
			// grid.
			if (MyUtil.hasText(bean.getCommentImgUrl())) {
				// 非空 数组 赋值
				// Arrays.asList returns a fixed-size view, so it is copied into an ArrayList for
				// CommentGvAdapter.
				ArrayList<String> imgUrls=new ArrayList<String>(Arrays.asList(bean.getCommentImgUrl().split(",")));
				holder.gv.setVisibility(View.VISIBLE);
				// A new adapter is set on every bind, so a recycled row's grid shows only this
				// comment's pictures.
				CommentGvAdapter adapter = new CommentGvAdapter(context, imgUrls, holder.gv, 50);
				holder.gv.setAdapter(adapter);
				ContentUtil.makeLog("getview", position+"");
			} else {
				holder.gv.setVisibility(View.GONE);// 无图片隐藏
			}
		
			return convertView;
		}

		public void setDataChanged(ArrayList<CommentEventListBean.DataInfo> list) {
			// A null list becomes an empty one, so the list shows no rows and getCount still has a
			// list to size.
			if (list != null)
				this.list = list;
			else
				this.list=new ArrayList<CommentEventListBean.DataInfo>();
			this.notifyDataSetChanged();
		}
		
		/**
		 * Finds the row's child views once per inflated row, including the venue icon kept as
		 * adressIv.
		 */
		private class ViewHolder {
			public CustomRippleView delRv;
			public GridView gv;
			public TextView titleTv,adressTv,timeTv,contentTv;
			public ImageView adressIv;
			public ViewHolder(View itemView) {
				adressTv=(TextView)itemView.findViewById(R.id.adress_tv);
				contentTv=(TextView)itemView.findViewById(R.id.content_tv);
				timeTv=(TextView)itemView.findViewById(R.id.time_tv);
				titleTv=(TextView)itemView.findViewById(R.id.title_tv);
				gv=(GridView)itemView.findViewById(R.id.grid_view);
				delRv=(CustomRippleView)itemView.findViewById(R.id.del_rv);
				adressIv=(ImageView)itemView.findViewById(R.id.iv);
			}
		}

}
