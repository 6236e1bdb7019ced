/*
 * Binds a FansEntity to each row of a fans list: the avatar loaded from its URL with a default
 * head image as placeholder, a badge for diamond members, the user name and the personal remark.
 */
package com.pelvelor.app.beauty.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.mine.FansEntity;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class FansAdapter extends CommonBaseAdapter<FansEntity> {

	public FansAdapter(Context context, List<FansEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.fans_item);
		FansEntity fans = list.get(position);
		
		SelectableRoundedImageView imageView = (SelectableRoundedImageView) holder.getView(R.id.iv_image);
		ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, fans.getImageURL()), imageView, R.drawable.default_headimage);
		ImageView vip = (ImageView) holder.getView(R.id.iv_vip);
		// Visibility is set in both branches because a recycled row may still show the badge of
		// the member it held before.
		if(fans.isDiamondMember()){
			vip.setVisibility(View.VISIBLE);
		} else {
			vip.setVisibility(View.GONE);
		}
		TextView tv_name = (TextView) holder.getView(R.id.tv_name);
		// Name and remark both go through StringUtils.getValue before they are set on their
		// TextViews.
		tv_name.setText(StringUtils.getValue(fans.getUserName()));
		TextView tv_sign = (TextView) holder.getView(R.id.tv_sign);
		tv_sign.setText(StringUtils.getValue(fans.getPersonalRemark()));

		return holder.getConvertView();
	}

}
