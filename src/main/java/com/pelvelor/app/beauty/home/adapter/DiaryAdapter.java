/*
 * Fills each diary row in a list adapter with the same fixed name, address, intro, tags and view
 * count, ignoring the list items. The three image views are looked up but given no image. Rows are
 * built or reused through the library ViewHolder.
 */
package com.pelvelor.app.beauty.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.pelvelor.app.beauty.R;

import java.util.List;

public class DiaryAdapter extends CommonBaseAdapter<String> {

	public DiaryAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.diary_item);
		
		ImageView ivHead = (ImageView) holder.getView(R.id.iv_user_image);
		ImageView ivBefore = (ImageView) holder.getView(R.id.iv_before);
		ImageView ivAfter = (ImageView) holder.getView(R.id.iv_after);
		
		holder.setTextForTextView(R.id.tv_name, "张三");
		holder.setTextForTextView(R.id.tv_address, "上海市浦东新区");
		holder.setTextForTextView(R.id.tv_intro, "这是介绍-是短发是多所大多所大大所多所大所大所是多所大多所大大所多所大所大所多");
		holder.setTextForTextView(R.id.tv_tags, "这是标签-萨达 但是 但是 实打 实大 声道");
		holder.setTextForTextView(R.id.tv_look_count, "100");
		
		return holder.getConvertView();
	}
}
