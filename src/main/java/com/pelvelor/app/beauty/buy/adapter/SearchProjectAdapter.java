/*
 * Fills search result rows from SearchResult.Project items using the search_list_item layout. Each
 * row shows an image, a title, a free-experience marker when it applies, the price and market
 * price with a "¥" prefix, the sold count and the city. Numbers pass through FormatData.format,
 * and the image address is resolved by ImageUrl.getImageUrl before ImageLoaderUtils loads it.
 */
package com.pelvelor.app.beauty.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.third.ImageLoaderUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.SearchResult;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 搜索结果列表adapter
 */
public class SearchProjectAdapter extends CommonBaseAdapter<SearchResult.Project> {

    private boolean isShow = true;

    public SearchProjectAdapter(Context context, List<SearchResult.Project> list) {
        super(context, list);
    }

    public SearchProjectAdapter(Context context, List<SearchResult.Project> list, boolean isShow) {
        super(context, list);
        this.isShow = isShow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through convertView, so every widget below is written on every call.
        ViewHolder vh = ViewHolder.get(context, convertView, parent, R.layout.search_list_item);
        SearchResult.Project model = list.get(position);

        SelectableRoundedImageView iv_image = (SelectableRoundedImageView) vh.getView(R.id.iv_image);
        TextView tv_name = (TextView) vh.getView(R.id.tv_name);
        TextView tv_price = (TextView) vh.getView(R.id.tv_price);
        TextView tv_original_price = (TextView) vh.getView(R.id.tv_original_price);
        TextView tv_sale_number = (TextView) vh.getView(R.id.tv_sale_number);
        TextView tv_address = (TextView) vh.getView(R.id.tv_address);

        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, model.getImageURL()), iv_image, R.mipmap.default_image);
        tv_name.setText(model.getTitle());
        // The else branch has to clear the drawable. Without it, a recycled row that last showed a
        // free-experience item would keep its icon next to a paid item's title.
        if (model.getFreeExperience()) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_project_free), null, null, null);
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tv_price.setText("¥" + FormatData.format(model.getPrice()));
        tv_original_price.setText("¥" + FormatData.format(model.getMarketPrice()));
        tv_sale_number.setText("已售" + FormatData.format(model.getSaled()));
        tv_address.setText(model.getCity());

        return vh.getConvertView();
    }
}
