/*
 * Renders search-result diaries as list rows. Each row comes from search_list_item_diary through
 * ViewHolder and is filled from the SearchResult.Diary at that position: a picture, the diary
 * name, the diary count, the hospital name and the operation date. Rows hold no state of their
 * own. Every call rewrites all five views, so a recycled row never keeps an earlier diary's
 * values.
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
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 搜索结果日记列表adapter
 */
public class SearchDiaryAdapter extends CommonBaseAdapter<SearchResult.Diary> {

    public SearchDiaryAdapter(Context context, List<SearchResult.Diary> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.get(context, convertView, parent, R.layout.search_list_item_diary);
        SearchResult.Diary diary = list.get(position);

        SelectableRoundedImageView iv_image = (SelectableRoundedImageView) vh.getView(R.id.iv_image);
        TextView tv_name = (TextView) vh.getView(R.id.tv_name);
        TextView tv_price = (TextView) vh.getView(R.id.tv_price);
        TextView tv_time = (TextView) vh.getView(R.id.tv_time);
        TextView tv_address = (TextView) vh.getView(R.id.tv_address);

        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getPostOperationImg()), iv_image, R.mipmap.default_image);
        tv_name.setText(diary.getName());
        // The view with the price id shows the number of diaries, not a price, as 共…篇 around
        // FormatData's text for the count.
        tv_price.setText("共" + FormatData.format(diary.getDiaryCount()) + "篇");
        tv_address.setText(diary.getHospitalName());
        tv_time.setText(DateFormat.toYearOfDay7(diary.getOperationDate()));

        return vh.getConvertView();
    }
}
