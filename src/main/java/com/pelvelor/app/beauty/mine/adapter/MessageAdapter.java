/*
 * Fills each row of a message list from a MessageEntity: an image loaded from its URL with a
 * default image as placeholder, its title, its creation date formatted by DateFormat.toYearOfMin,
 * and its content. Each call reads list element i, so rows follow the list's order.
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
import com.pelvelor.app.beauty.model.home.MessageEntity;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.ImageUrl;

import java.util.List;

public class MessageAdapter extends CommonBaseAdapter<MessageEntity> {

	public MessageAdapter(Context context, List<MessageEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = ViewHolder.get(context, convertView, viewGroup, R.layout.message_list_item);
		MessageEntity entity = list.get(i);
		ImageView typeImg = (ImageView) holder.getView(R.id.iv_type_img);
		// The stored image value is passed through ImageUrl.getImageUrl with the context before
		// loading, with R.drawable.default_image as the placeholder drawable.
		ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, entity.getImgUrl()), typeImg, R.drawable.default_image);
		TextView typeText = (TextView) holder.getView(R.id.tv_type_text);
		typeText.setText(StringUtils.getValue(entity.getTitle()));
		TextView time = (TextView) holder.getView(R.id.tv_time);
		time.setText(DateFormat.toYearOfMin(entity.getCreateDate()));
		TextView content = (TextView) holder.getView(R.id.tv_content);
		content.setText(StringUtils.getValue(entity.getContent()));
		
		return holder.getConvertView();
	}

}
