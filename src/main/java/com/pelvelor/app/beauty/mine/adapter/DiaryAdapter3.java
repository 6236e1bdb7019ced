/*
 * Fills each row of a diary list from a DiaryGuide.DiarybookList element and wires two actions
 * into it. Tapping the row starts DiaryDetailActivity with the diary's id under the extra key
 * IKEY_DIARY_DETAIL_ID. Tapping the collect box sends a POST through the adapter's single
 * HttpRequestProxy. Only a success response takes that diary out of the backing list and redraws
 * the list; a failure leaves the row as it was.
 */
package com.pelvelor.app.beauty.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ImageLoaderUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 我的日记Adapter
 */
public class DiaryAdapter3 extends CommonBaseAdapter<DiaryGuide.DiarybookList> {
	
	/**
	 * Created once in the constructor from the adapter's context, and shared by the collect clicks
	 * of every row.
	 */
	protected HttpRequestProxy mRequest;

	public DiaryAdapter3(Context context, List<DiaryGuide.DiarybookList> list) {
		super(context, list);
		mRequest = new HttpRequestProxy(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.diary_item);
		// Held final so both click listeners keep this row's own element. Because a recycled view
		// gets new listeners on each call, a tap always acts on the diary shown there now.
		final DiaryGuide.DiarybookList diary = list.get(position);
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DiaryDetailActivity.class);
				intent.putExtra("IKEY_DIARY_DETAIL_ID", diary.getId());
				context.startActivity(intent);
			}
		});
		SelectableRoundedImageView userImage = (SelectableRoundedImageView) holder.getView(R.id.iv_user_image);
		ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getUserImgUrl()), userImage, R.mipmap.default_image);
		ImageView iv_before = (ImageView) holder.getView(R.id.iv_before);
		ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getBeforeOprationImg()), iv_before, R.mipmap.default_image);
		ImageView iv_after = (ImageView) holder.getView(R.id.iv_after);
		ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getPostOperationImg()), iv_after, R.mipmap.default_image);
		holder.setTextForTextView(R.id.tv_name, diary.getUserName());
		holder.setTextForTextView(R.id.tv_address, diary.getHospitalName());
		holder.setTextForTextView(R.id.tv_intro, diary.getDescription());
		holder.setTextForTextView(R.id.tv_tags, diary.getTags());
		holder.setTextForTextView(R.id.tv_look_count, FormatData.format(diary.getViewCount()));
		final CheckBox collect = (CheckBox) holder.getView(R.id.cb_collect);
		collect.setText(FormatData.format(diary.getCollectCount()));
		// The box is set checked on every bind, so a recycled row never carries over another
		// diary's state.
		collect.setChecked(true);
		collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A CheckBox toggles itself before its click listener runs, so this puts the tick
				// back. The row only changes once the request succeeds.
				collect.setChecked(true);
				mRequest.performRequest(Method.POST, RequestApi.getCollectDiaryUrl(false, diary.getId()), new RequestListener2() {
					
					@Override
					public void onSuccess(int code, String result) {
						// remove by item so a repeated or late callback cannot drop another row
						list.remove(diary);
						notifyDataSetChanged();
					}
					
					@Override
					public void onFailure(int code, String message, ErrorInfo result) {
						
					}
				});
			}
		});

		return holder.getConvertView();
	}

}
