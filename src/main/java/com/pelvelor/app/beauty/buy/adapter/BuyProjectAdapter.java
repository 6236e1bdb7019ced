/*
 * Binds each BuyProjectEntity in the list to one row inflated from buy_project_list_item, showing
 * its icon and name.
 */
package com.pelvelor.app.beauty.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.buy.BuyProjectEntity;

import java.util.List;

public class BuyProjectAdapter extends CommonBaseAdapter<BuyProjectEntity> {

	public BuyProjectAdapter(Context context, List<BuyProjectEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyProjectEntity model = list.get(position);
		// ViewHolder.get takes the recycled convertView and parent, so both fields below are set
		// on every call and no stale value from an earlier row remains.
		ViewHolder vh = ViewHolder.get(context, convertView, parent,
				R.layout.buy_project_list_item);

		ImageView iv_icon = (ImageView) vh.getView(R.id.iv_icon);
		// getIcon must return a drawable resource id, because it is passed straight to
		// setImageResource.
		iv_icon.setImageResource(model.getIcon());

		TextView tv_name = (TextView) vh.getView(R.id.tv_name);
		tv_name.setText(model.getName());

		return vh.getConvertView();
	}
}
