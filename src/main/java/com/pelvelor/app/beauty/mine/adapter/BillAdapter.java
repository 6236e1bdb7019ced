/*
 * Shows a list of BillEntity rows, each with its remark, creation time to the minute and a signed
 * amount coloured by direction. Rows come from ViewHolder.get, which is given convertView so a row
 * view can be reused for another position, and each row's data is read by position from the base
 * class's list.
 */
package com.pelvelor.app.beauty.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.mine.BillEntity;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;

import java.util.List;

public class BillAdapter extends CommonBaseAdapter<BillEntity> {

	public BillAdapter(Context context, List<BillEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.bill_list_item);
		final BillEntity bill = list.get(position);
		TextView tv_content = viewHolder.getView(R.id.tv_content);
		tv_content.setText(StringUtils.getValue(bill.getRemark()));
		TextView tv_time = viewHolder.getView(R.id.tv_time);
		tv_time.setText(DateFormat.toYearOfMin(bill.getCreateTime()));
		TextView tv_number = viewHolder.getView(R.id.tv_number);
		// Zero and positive amounts get a leading "+". Negative amounts rely on the formatted
		// value for their sign. Each branch sets its colour, since a recycled row keeps the last one.
		if (bill.getIncome() >= 0) {
			// e.g. an income of 12.5 shows as "+" followed by FormatData's text for 12.5 in
			// gray_3, while -8 shows FormatData's text alone in price_color.
			tv_number.setText("+" + FormatData.format(bill.getIncome()));
			tv_number.setTextColor(context.getResources().getColor(R.color.gray_3));
		}else {
			tv_number.setText(FormatData.format(bill.getIncome()));
			tv_number.setTextColor(context.getResources().getColor(R.color.price_color));
		}
		return viewHolder.getConvertView();
	}

}
