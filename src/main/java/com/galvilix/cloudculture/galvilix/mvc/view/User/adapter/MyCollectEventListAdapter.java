/*
 * Binds the user's collected events to list rows, each showing an icon, name, date range and
 * venue. getView reuses recycled rows through a ViewHolder stored under the tag key
 * R.id.tag_first, then fills every field from the DataInfo at that position. The icon URL passes
 * through BitmapUtils.checkImgUrl before the application's image loader fetches it.
 * MyCollectListActivity supplies the context and the first list, and setDataChanged later replaces
 * the data and refreshes the rows.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.User.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.entity.CollectEventListBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyCollectListActivity;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;

public class MyCollectEventListAdapter extends BaseAdapter {
		private MyCollectListActivity context;
		private ArrayList<CollectEventListBean.DataInfo> list;
		LayoutInflater inflater;
		private int windowWidth;

		public MyCollectEventListAdapter(MyCollectListActivity context, ArrayList<CollectEventListBean.DataInfo> list) {
			this.context=context;
			// Stored as given and must not be null, because getCount calls size() on it; only
			// setDataChanged substitutes an empty list for null.
			this.list=list;
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public CollectEventListBean.DataInfo getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final CollectEventListBean.DataInfo bean=list.get(position);
			ViewHolder holder;
			// On first use a row inflates the layout and caches its child views in a holder; a
			// recycled row gets that holder back from the same tag key.
			if(convertView==null) {
				convertView=inflater.inflate(R.layout.item_user_collectlist,null);
				holder=new ViewHolder(convertView);
				convertView.setTag(R.id.tag_first, holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag(R.id.tag_first);
			}
			MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(bean.getActivityIconUrl()),holder.mCollectIv, MyApplication.imgOptions);
			// Appending "" turns the value into a String, so a null name shows as the text null.
			holder.mCollectTitle.setText(bean.getActivityName()+"");
			// When the end time has text, the row shows "start-end".
			// Otherwise it shows only the start time. Rows are recycled, so both branches set the
			// text.
			if(MyUtil.hasText(bean.getActivityEndTime()))
				holder.mCollectData.setText(bean.getActivityStartTime()+"-"+bean.getActivityEndTime());
			else
				holder.mCollectData.setText(bean.getActivityStartTime()+"");
			holder.mCollectLocaiton.setText(bean.getVenueName()+"");
			return convertView;
		}
		
		public void setDataChanged(ArrayList<CollectEventListBean.DataInfo> list) {
			// A null list becomes an empty one, so the list shows no rows and getCount still has a
			// list to size.
			if(list!=null) 
				this.list=list;
			else
				this.list=new ArrayList<CollectEventListBean.DataInfo>();
			this.notifyDataSetChanged();
		}
		
		/**
		 * Finds the row's four child views once per inflated row so later binds skip the lookups.
		 */
		private class ViewHolder {
			public ImageView mCollectIv;
			public TextView mCollectTitle,mCollectData,mCollectLocaiton;
			public ViewHolder(View itemView) {
				mCollectIv=(ImageView)itemView.findViewById(R.id.collect_iv);
				mCollectTitle=(TextView)itemView.findViewById(R.id.collect_title);
				mCollectData=(TextView)itemView.findViewById(R.id.collect_data);
				mCollectLocaiton=(TextView)itemView.findViewById(R.id.collect_locaiton);
			}
		}

}
