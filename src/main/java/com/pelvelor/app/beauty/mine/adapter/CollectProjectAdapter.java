/*
 * Shows collected projects: image, title with a free-experience icon when flagged, price and
 * struck-through market price both with a ¥ prefix, city, sold count and a divider. The icon and
 * the divider are each set in both of their cases, so a reused row does not keep the look of the
 * project it showed before.
 */
package com.pelvelor.app.beauty.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.mine.CollectProjectEntity;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;
import com.pelvelor.app.beauty.widget.StrikeTextView;

import java.util.List;

public class CollectProjectAdapter extends CommonBaseAdapter<CollectProjectEntity> {

	public CollectProjectAdapter(Context context, List<CollectProjectEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.collect_project_list_item);
		
		final CollectProjectEntity collectProject = list.get(position);
		
		//热门
		ImageView iv_hot = viewHolder.getView(R.id.iv_hot);
		
		//项目图片
		SelectableRoundedImageView iv_image = viewHolder.getView(R.id.iv_image);
		// The image path goes through StringUtils.getValue and ImageUrl first, and default_image
		// is the fallback drawable given to the loader.
		ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(collectProject.getImageURL())), iv_image, R.drawable.default_image);
		
		//项目名称
		TextView tv_name = viewHolder.getView(R.id.tv_name);
		tv_name.setText(StringUtils.getValue(collectProject.getTitle()));
		// The icon goes to the left of the title. The else branch clears all four drawables so
		// that a row recycled from a free project loses it.
		if (collectProject.isFreeExperience()) {
			Drawable drawable = context.getResources().getDrawable(
					R.mipmap.ic_project_free);
			tv_name.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		} else {
			tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}
		
		//价格
		TextView tv_price = viewHolder.getView(R.id.tv_price);
		// e.g. a price of 99 shows as ¥ followed by FormatData's text for 99; the market price
		// below uses the same prefix and formatting.
		tv_price.setText("¥" + FormatData.format(collectProject.getPrice()));
		
		//原价
		StrikeTextView tv_original_price = viewHolder.getView(R.id.tv_original_price);
		tv_original_price.setText("¥" + FormatData.format(collectProject.getMarketPrice()));
		
		//地址
		TextView tv_address = viewHolder.getView(R.id.tv_address);
		tv_address.setText(StringUtils.getValue(collectProject.getCity()));
		
		TextView tv_sale_number = viewHolder.getView(R.id.tv_sale_number);
		// The sold count from getSaled is appended as text after the 已售 label.
		tv_sale_number.setText("已售" + StringUtils.getValue(collectProject.getSaled()));
		
		View v_line = viewHolder.getView(R.id.v_line);
		// The divider is hidden only on the last row: with 4 rows, position 3 has none and
		// positions 0 to 2 show it.
		if (position == list.size() - 1) {
			v_line.setVisibility(View.GONE);
		}else {
			v_line.setVisibility(View.VISIBLE);
		}
		
		
		return viewHolder.getConvertView();
	}

}
