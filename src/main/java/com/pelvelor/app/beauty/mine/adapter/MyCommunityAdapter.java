/*
 * Fills each row of the user's community list from a CircleEntity: image, name, fan count and
 * introduction. A divider line is drawn below every row but the last.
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
import com.pelvelor.app.beauty.model.mine.CircleEntity;
import com.pelvelor.app.beauty.utils.ImageUrl;

import java.util.List;

/**
 * 我的社区
 */
public class MyCommunityAdapter extends CommonBaseAdapter<CircleEntity> {

	public MyCommunityAdapter(Context context, List<CircleEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = ViewHolder.get(context, convertView, viewGroup, R.layout.my_community_list_item);
		CircleEntity circle = list.get(i);
		// With a null element the views are left untouched, and the holder's view is returned as
		// it was obtained.
		if(circle != null){
			ImageView img = (ImageView) holder.getView(R.id.iv_img);
			ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(circle.getImgUrl())), img, R.drawable.default_image);
			TextView name = (TextView) holder.getView(R.id.tv_name);
			name.setText(StringUtils.getValue(circle.getName()));
			TextView fansNumber = (TextView) holder.getView(R.id.tv_fans_num);
			// The count is shown with the 粉丝 suffix, so a count of 12 reads 12粉丝.
			fansNumber.setText(circle.getFansCount()+ "粉丝");
			TextView content = (TextView) holder.getView(R.id.tv_content);
			content.setText(StringUtils.getValue(circle.getIntroduce()));
			View v = holder.getView(R.id.v_line);
			// With five circles, only position 4 hides the line. The other branch restores the
			// line on views recycled from a last row.
			if(i == list.size()-1){
				v.setVisibility(View.GONE);
			}else{
				v.setVisibility(View.VISIBLE);
			}
		}
		
		return holder.getConvertView();
	}

}
