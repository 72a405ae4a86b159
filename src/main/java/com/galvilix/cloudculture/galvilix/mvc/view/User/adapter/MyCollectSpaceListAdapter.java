/*
 * Binds the user's collected venues to list rows, each showing the venue icon, name and address,
 * with the date line hidden. getView reuses recycled rows through a ViewHolder stored under the
 * tag key R.id.tag_first, then fills the row from the DataInfo at that position. The icon URL
 * passes through BitmapUtils.checkImgUrl before the application's image loader fetches it.
 * setDataChanged replaces the data and refreshes the rows.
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
import com.galvilix.cloudculture.galvilix.entity.CollectSpaceListBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyCollectListActivity;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import java.util.ArrayList;

public class MyCollectSpaceListAdapter extends BaseAdapter {
		private MyCollectListActivity context;
		private ArrayList<CollectSpaceListBean.DataInfo> list;
		LayoutInflater inflater;
		private int windowWidth;

		public MyCollectSpaceListAdapter(MyCollectListActivity context, ArrayList<CollectSpaceListBean.DataInfo> list) {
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
		public CollectSpaceListBean.DataInfo getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final CollectSpaceListBean.DataInfo bean=list.get(position);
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
			MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(bean.getVenueIconUrl()),holder.mCollectIv, MyApplication.imgOptions);
			holder.mCollectTitle.setText(bean.getVenueName()+"");
			// The date line is hidden on every bind, and this adapter never shows it, so recycled
			// rows stay hidden too.
			holder.mCollectData.setVisibility(View.GONE);
			// Appending "" turns the value into a String, so a null address shows as the text
			// null.
			holder.mCollectLocaiton.setText(bean.getVenueAddress()+"");
			return convertView;
		}
		
		public void setDataChanged(ArrayList<CollectSpaceListBean.DataInfo> list) {
			// A null list becomes an empty one, so the list shows no rows and getCount still has a
			// list to size.
			if(list!=null) 
				this.list=list;
			else
				this.list=new ArrayList<CollectSpaceListBean.DataInfo>();
			this.notifyDataSetChanged();
		}
		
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
