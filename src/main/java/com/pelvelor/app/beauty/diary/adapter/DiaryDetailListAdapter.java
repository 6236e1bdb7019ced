/*
 * Binds diary entries: day number, text, post-operation image and a praise toggle, with an extra
 * top margin on the first row's line. Tapping the image opens CommentGalleryActivity with that
 * single image URL. Tapping praise sends a GET built from the entry's current praised flag. On
 * success, it flips the flag, adjusts the count by one and restyles the text. A failure changes
 * nothing.
 */
package com.pelvelor.app.beauty.diary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.home.controller.CommentGalleryActivity;
import com.pelvelor.app.beauty.model.DiaryDetail;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;

import java.util.ArrayList;
import java.util.List;

public class DiaryDetailListAdapter extends CommonBaseAdapter<DiaryDetail.DiaryListBean> {

    private SparseBooleanArray mZan = new SparseBooleanArray();
    /**
     * Created once per adapter from the constructor's context.
     */
    private HttpRequestProxy mRequest;

    public DiaryDetailListAdapter(Context context, List<DiaryDetail.DiaryListBean> list) {
        super(context, list);
        mRequest = new HttpRequestProxy(context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = ViewHolder.get(context, view, viewGroup, R.layout.list_item_diary_detail);

        View iv_line = holder.getView(R.id.iv_line);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_line.getLayoutParams();
        // Only position 0 gets the h_12 top margin. The else branch clears it, so the margin never
        // stays on a row bound to a later position.
        if (i == 0) {
            params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.h_12), 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        iv_line.setLayoutParams(params);
        final DiaryDetail.DiaryListBean info = list.get(i);
        holder.setTextForTextView(R.id.tv_day, FormatData.format(info.getAfterDay()));
        holder.setTextForTextView(R.id.tv_intro, info.getContent());
        ImageView image = holder.getView(R.id.iv_image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The gallery receives a one-element list holding the resolved URL under the key
                // IKEY_COMMENT_GALLERY_LIST.
                ArrayList<String> list = new ArrayList<>();
                list.add(ImageUrl.getImageUrl(context, info.getPostOperationImg()));
                bundle.putStringArrayList("IKEY_COMMENT_GALLERY_LIST", list);
                ActivityUtils.startNewActivity(context, CommentGalleryActivity.class, bundle);
            }
        });
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, info.getPostOperationImg()), image, R.mipmap.default_image);
        final TextView dianzan = holder.getView(R.id.tv_dianzan);

        // Praised entries get the main color and the filled icon, and others get gray_6 and the
        // plain icon. The success handler below applies the same pair.
        if (info.isPraised()) {
            dianzan.setTextColor(context.getResources().getColor(R.color.main));
            dianzan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_zan_pre), null, null, null);
        } else {
            dianzan.setTextColor(context.getResources().getColor(R.color.gray_6));
            dianzan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_zan), null, null, null);

        }
        dianzan.setText(FormatData.format2(info.getPraiseCount()));
        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag from the list at click time, so a second tap after a successful
                // one asks for the opposite action.
                final boolean isZan = !list.get(i).isPraised();
                String url = RequestApi.getPraiseDiaryUrl(isZan, info.getId());
                // A GET request, unlike the POST used for collecting topics.
                mRequest.performRequest(Method.GET, url, new RequestListener2() {

                    @Override
                    public void onSuccess(int code, String result) {
                        // Starts at zero, so an unparsable count turns into 1 after praise or -1
                        // after unpraise.
                        double count = 0;
                        try {
                            // For example, a count of "5" with isZan true becomes 6 and is stored
                            // back through FormatData.format.
                            count = Double.parseDouble(list.get(i).getPraiseCount());
                        } catch (Exception e) {

                        }
                        if (isZan) {
                            count++;
                            mZan.put(i, true);
                            dianzan.setTextColor(context.getResources().getColor(R.color.main));
                            dianzan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_zan_pre), null, null, null);
                        } else {
                            count--;
                            mZan.delete(i);
                            dianzan.setTextColor(context.getResources().getColor(R.color.gray_6));
                            dianzan.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_zan), null, null, null);
                        }
                        // The stored count and flag are updated so the next bind and the next tap
                        // see the new state.
                        list.get(i).setPraiseCount(FormatData.format(count));
                        list.get(i).setPraised(isZan);
                        // The label is rendered with format2, as in the initial bind.
                        dianzan.setText(FormatData.format2(info.getPraiseCount()));

                    }

                    @Override
                    public void onFailure(int i, String message, ErrorInfo error) {

                    }
                });
            }
        });

        // Returns the bound row view.
        return holder.getConvertView();
    }
}
