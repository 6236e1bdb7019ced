/*
 * Fills each row of the order list from an OrderEntity: the order number, a status label coloured
 * by group, the item's image and title, the item count, the order time, and the appointment
 * deposit total. The status code string picks the label. Codes 2, 3 and 61 use price_color, 31 and
 * 4 use main, and 5, 6 and 7 use gray_9. A line view is shown under the last row only.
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
import com.pelvelor.app.beauty.model.mine.OrderEntity;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;

import java.util.List;

/**
 * 我的预约
 */
public class MyOrderAdapter extends CommonBaseAdapter<OrderEntity> {

	public MyOrderAdapter(Context context, List<OrderEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = ViewHolder.get(context, convertView, viewGroup, R.layout.my_order_list_item);
		OrderEntity order = list.get(i);
		TextView orderCode = (TextView) holder.getView(R.id.tv_order_code);
		orderCode.setText(StringUtils.getValue(order.getOrderNo()));
		TextView orderType = (TextView) holder.getView(R.id.tv_order_type);
		// The status must be non-null, since a switch on a null String throws
		// NullPointerException.
		switch (order.getOrderStatus()) {
		case "2":
			orderType.setText("待支付");
			orderType.setTextColor(context.getResources().getColor(R.color.price_color));
			break;
		case "3":
			orderType.setText("待预约");
			orderType.setTextColor(context.getResources().getColor(R.color.price_color));
			break;
		case "61":
			orderType.setText("待退款");
			orderType.setTextColor(context.getResources().getColor(R.color.price_color));
			break;
		case "31":
			orderType.setText("已预约");
			orderType.setTextColor(context.getResources().getColor(R.color.main));
			break;
		case "4":
			orderType.setText("已完成");
			orderType.setTextColor(context.getResources().getColor(R.color.main));
			break;
		case "5":
			orderType.setText("已失效");
			orderType.setTextColor(context.getResources().getColor(R.color.gray_9));
			break;
		case "6":
			orderType.setText("已退款");
			orderType.setTextColor(context.getResources().getColor(R.color.gray_9));
			break;
		case "7":
			orderType.setText("已取消");
			orderType.setTextColor(context.getResources().getColor(R.color.gray_9));
			break;
		// Any other code clears the text a recycled row may still show.
		default:
			orderType.setText("");
			break;
		}
		ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
		ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(order.getItemImageURL())), imageView, R.drawable.default_image);
		TextView name = (TextView) holder.getView(R.id.tv_name);
		name.setText(StringUtils.getValue(order.getItemTitle()));
		TextView number = (TextView) holder.getView(R.id.tv_number);
		// An item count of 3 shows X3 here and 3件商品，预约金合计： further down.
		number.setText("X" + order.getItemCount());
		TextView time = (TextView) holder.getView(R.id.tv_time);
		time.setText(DateFormat.toYearOfSecond2(order.getOrderTime()));
		TextView numberText = (TextView) holder.getView(R.id.tv_number_text);
		numberText.setText(order.getItemCount() + "件商品，预约金合计：");
		TextView price = (TextView) holder.getView(R.id.tv_price);
		// The deposit gets a ¥ prefix in front of whatever FormatData.format returns.
		price.setText("¥" + FormatData.format(order.getAppointPrice()));
		View line = holder.getView(R.id.v_line);
		// This is the reverse of the community list. With four orders only position 3 shows the
		// line, and every other position hides it so recycled views do not keep it.
		if (i == list.size() - 1) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}

		return holder.getConvertView();
	}

}
