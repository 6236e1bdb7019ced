/*
 * List adapter that shows one text row per address string and reports taps to a listener, together
 * with a group index fixed at construction. The three-argument constructor sets that index, while
 * the two-argument one leaves it at 0. A tap on a row passes the group, the row position and the
 * string at that position to onGroupItemClick, if one has been set.
 */
package com.pelvelor.app.beauty.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.pelvelor.app.beauty.R;

import java.util.List;

public class AddressAdapter extends CommonBaseAdapter<String> {

	/**
	 * Passed back unchanged in every onItem call, so one listener can tell several of these
	 * adapters apart.
	 */
	int groupIndex = 0;
	
	OnGroupItemClick onGroupItemClick;
	

	public AddressAdapter(Context context, int i, List<String> list) {
		super(context, list);
		groupIndex = i;
	}
	
	public AddressAdapter(Context context, List<String> list) {
		super(context, list);
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.area_list_item);
		
		final String address = list.get(position);
		TextView tv = viewHolder.getView(R.id.tv_city_list_item);
		tv.setText(address);
		
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onGroupItemClick != null) {
					// The string is read from list at tap time, so it reflects the list as it is
					// when tapped, not when the row was bound.
					onGroupItemClick.onItem(groupIndex, position, list.get(position));
				}
				
			}
		});

		return viewHolder.getConvertView();
	}

	public void setOnGroupItemClick(OnGroupItemClick onGroupItemClick) {
		this.onGroupItemClick = onGroupItemClick;
	}
	
	
	public interface OnGroupItemClick{
		void onItem(int group, int position, String address);
	}
	
}
