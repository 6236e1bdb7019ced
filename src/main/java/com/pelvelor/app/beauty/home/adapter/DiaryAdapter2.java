/*
 * Binds diary books into list rows with avatar, before and after photos, author, hospital, intro,
 * tags, view count and a collect box. A row tap opens the diary detail screen, flagged as the
 * user's own diary when setMyDiary(true) was called. Tapping collect sends a request when the user
 * is logged in and updates the box only after success. The diary object keeps the new flag and
 * count, and the box's tag ties it to the diary it shows, so late replies skip reused rows.
 */
package com.pelvelor.app.beauty.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class DiaryAdapter2 extends CommonBaseAdapter<DiaryGuide.DiarybookList> {
    protected HttpRequestProxy mRequest;
    /**
     * Read when a row is tapped, not when it is bound, so a change applies to rows already on
     * screen.
     */
    boolean isMyDiary;
    /**
     * Per-position override: a true entry shows the box checked whatever the diary says, and get
     * returns false for positions never set.
     */
    private SparseBooleanArray mCollect;

    public DiaryAdapter2(Context context, List<DiaryGuide.DiarybookList> list) {
        super(context, list);
        mRequest = new HttpRequestProxy(context);
        // The size is only a starting capacity; SparseBooleanArray grows on demand when later
        // positions are set.
        mCollect = new SparseBooleanArray(list.size());
    }

    public void setMyDiary(boolean isMyDiary) {
        this.isMyDiary = isMyDiary;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.diary_item);
        // Final so the click and collect callbacks act on the diary bound at this moment, even
        // after the row is reused.
        final DiaryGuide.DiarybookList diary = list.get(position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("IKEY_DIARY_DETAIL_ID", diary.getId());
                // The extra is added only when true, so in other cases the detail screen finds it
                // missing rather than false.
                if (isMyDiary) {
                    intent.putExtra("IKEY_MY_DIARY_DETAIL", true);
                }
                context.startActivity(intent);
            }
        });

        SelectableRoundedImageView userImage = (SelectableRoundedImageView) holder.getView(R.id.iv_user_image);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getUserImgUrl()), userImage, R.mipmap.default_image);
        ImageView iv_before = (ImageView) holder.getView(R.id.iv_before);
        // The before and after photos load through Glide, using the same default image as the
        // avatar loader.
        Glide.with(context).load(ImageUrl.getImageUrl(context, diary.getBeforeOprationImg())).placeholder(R.mipmap.default_image).into(iv_before);
        ImageView iv_after = (ImageView) holder.getView(R.id.iv_after);
        Glide.with(context).load(ImageUrl.getImageUrl(context, diary.getPostOperationImg())).placeholder(R.mipmap.default_image).into(iv_after);

        holder.setTextForTextView(R.id.tv_name, diary.getUserName());
        holder.setTextForTextView(R.id.tv_address, diary.getHospitalName());
        holder.setTextForTextView(R.id.tv_intro, diary.getDescription());
        holder.setTextForTextView(R.id.tv_tags, FormatData.getTag(diary.getTags()));
        holder.setTextForTextView(R.id.tv_look_count, FormatData.format(diary.getViewCount()));

        final CheckBox collect = (CheckBox) holder.getView(R.id.cb_collect);
        // The box state is set on every bind, since a reused row would otherwise keep the previous
        // diary's check.
        if (mCollect.get(position)) {
            collect.setChecked(true);
        } else {
            collect.setChecked(diary.isCollect());
        }
        collect.setText(FormatData.format(diary.getCollectCount()));
        // The diary the box shows, for a late collect reply to check.
        collect.setTag(diary);
        collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CheckBox flips itself before onClick; this undoes it so the box changes only
                // after the server confirms.
                collect.setChecked(!collect.isChecked());
                // 收藏-跳转登陆页-->登陆页登陆后-->返回当前页
                if (LoginState.isLogin(context)) {
                    // The wanted state is the opposite of the restored one, e.g. a checked box
                    // gives isCollect false and an uncollect request.
                    final boolean isCollect = !collect.isChecked();
                    String collectDiaryUrl = RequestApi.getCollectDiaryUrl(isCollect, diary.getId());
                    mRequest.performRequest(Method.POST, collectDiaryUrl, new RequestListener2() {

                        @Override
                        public void onSuccess(int statusCode, String content) {
                            // The diary keeps the new state too, so a rebound row shows it.
                            diary.setCollect(isCollect);
                            // The model count is updated from its own value, while the box text
                            // below is parsed from what the row shows.
                            diary.setCollectCount(diary.getCollectCount() + (isCollect ? 1 : -1));
                            // The row may show another diary by now; its box is then left alone.
                            if (collect != null && collect.getTag() == diary) {
                                collect.setChecked(isCollect);
                                try {
                                    // The shown text, e.g. 12, becomes 13 on collect or 11 on
                                    // uncollect; text that is not a plain number keeps its value,
                                    // while the check still updates.
                                    double result = Double.parseDouble(collect.getText().toString());
                                    if (isCollect) {
                                        result += 1;
                                    } else {
                                        result -= 1;
                                    }
                                    collect.setText(FormatData.format(result));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    LogManager.w(Log.getStackTraceString(e));
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error, ErrorInfo errorInfo) {

                        }
                    });
                } else {
                    // Not logged in: the box is cleared, the login screen opens and nothing is
                    // sent.
                    collect.setChecked(false);
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                }
            }
        });
        return holder.getConvertView();
    }
}
