/*
 * Renders each project entry in the list as a row showing its image, title, current and market
 * price, sales count and location, with the market price underlined. Rows come from the
 * list_item_project layout and are reused through ViewHolder.get, so every field is set again on
 * each call and nothing from a previous item remains.
 */
package com.pelvelor.app.beauty.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.third.ImageLoaderUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.home.StarList;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;

import java.util.List;

public class ProjectAdapter extends CommonBaseAdapter<StarList.ResultListBean>{


    public ProjectAdapter(Context context, List<StarList.ResultListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder =
                ViewHolder.get(context, convertView, parent, R.layout.list_item_project);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        // The flag is set on every call because a reused row may come back. setFlags replaces the
        // paint's whole flag set with the underline flag alone.
        tv_old_price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        StarList.ResultListBean res = list.get(position);
        ImageView image = holder.getView(R.id.image);
        // The row shows default_image until the resolved URL loads, or for good if it never does.
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, res.getImageURL()),image, R.mipmap.default_image);
        holder.setTextForTextView(R.id.text_top, res.getTitle());
        holder.setTextForTextView(R.id.tv_price, "¥" + FormatData.format(res.getPrice()));
        holder.setTextForTextView(R.id.tv_old_price, "¥" + FormatData.format(res.getMarketPrice()));
        holder.setTextForTextView(R.id.tv_sale_number, "已售" + FormatData.format(res.getSaled()));
        // Province and city are joined with no separator between them.
        holder.setTextForTextView(R.id.tv_address, res.getProvince() + res.getCity());
        return holder.getConvertView();
    }
}
