/*
 * Shows one diary's detail: onCreateProxy reads the owner flag and diary id from the intent,
 * adjusts the header for the owner, then requests the detail. The success callback parses the
 * response into info and fills the user, hospital, doctor, project, picture, follow, collect and
 * view-count views, then hands the diary entries to the list adapter. info and id are shared with
 * the click handlers, which open the gallery, the write screen, the project page or the login
 * screen, and send follow, collect and delete requests. Handlers that read info are either
 * attached inside that callback or check it for null first.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.diary.adapter.DiaryDetailListAdapter;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.home.controller.CommentGalleryActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.DiaryDetail;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.DeleteMenu;
import com.pelvelor.app.beauty.widget.FollowButton;
import com.pelvelor.app.beauty.widget.HeadView;
import com.pelvelor.app.beauty.widget.LinearLayoutForListView;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记详情页面
 */
public class DiaryDetailActivity extends CommonActivity {

    @Bind(R.id.list_diary)
    LinearLayoutForListView mDiaryList;// 日记列表
    @Bind(R.id.head)
    HeadView mHead;
    @Bind(R.id.iv_more)
    View iv_more;
    @Bind(R.id.tv_create_diary)
    LinearLayout tv_create_diary;


    @Bind(R.id.btn_follow)
    FollowButton fbFollow;
    @Bind(R.id.iv_user_image)
    SelectableRoundedImageView ivUserImage;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_diary_number)
    TextView tvDiaryNumber;
    @Bind(R.id.iv_tags)
    TextView ivTags;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.tv_doctor)
    TextView tvDoctor;
    @Bind(R.id.iv_about_image)
    ImageView ivAboutImage;
    @Bind(R.id.tv_about_title)
    TextView tv_about_title;
    @Bind(R.id.iv_image1)
    ImageView ivImage1;
    @Bind(R.id.iv_image2)
    ImageView ivImage2;
    @Bind(R.id.iv_image3)
    ImageView ivImage3;
    @Bind(R.id.iv_book_name)
    TextView ivBookName;
    @Bind(R.id.cb_collect)
    CheckBox collect;
    @Bind(R.id.tv_look_count)
    TextView tvLookCount;
    @Bind(R.id.activity_project)
    LinearLayout activityProject;

    /**
     * Set from the detail response; stays null until then, which onClickView checks before opening
     * the write screen.
     */
    DiaryDetail info;

    /**
     * True when the intent marks this as the user's own diary; then the delete menu and create
     * button are shown and follow is hidden.
     */
    boolean isMyDiary;

    /**
     * Read from the intent before the request and reused for the detail, delete and write-screen
     * calls.
     */
    private String id;// 详情id

    @Bind(R.id.ll_doctor_tag)
    LinearLayout ll_doctor_tag;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // Must come before the view fields below are touched, since the owner branch uses mHead,
        // tv_create_diary and fbFollow immediately.
        setContentView(R.layout.activity_diary_detail);
        // 获取参数
        isMyDiary = getIntent().getBooleanExtra("IKEY_MY_DIARY_DETAIL", false);
        if (isMyDiary) {
            mHead.setImageRightVisibility(View.VISIBLE);
            tv_create_diary.setVisibility(View.VISIBLE);
            fbFollow.setVisibility(View.GONE);
            mHead.setDrawableRightBackGround(R.mipmap.ic_more);
            // A new DeleteMenu is built on every tap and anchored to iv_more; choosing its item
            // triggers delete.
            mHead.setRightImagListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteMenu mDeleteMenu = new DeleteMenu(context);
                    mDeleteMenu.showOrDismiss(iv_more);
                    mDeleteMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete();
                        }
                    });
                }
            });
        }
        // Read after the owner branch but before requestList, which needs it to build the detail
        // URL.
        id = getIntent().getStringExtra("IKEY_DIARY_DETAIL_ID");
        // 获取信息
        requestList();
    }

    /**
     * Sends a DELETE for the current id and closes the screen only on success; a failed request
     * leaves the page open with no message.
     */
    void delete() {
        mRequest.performRequest(Method.DELETE, RequestApi.getDeleteDiaryUrl(id), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String content) {
                finish();
            }

            @Override
            public void onFailure(int statusCode, String content, ErrorInfo errorInfo) {
            }
        });
    }

    // 查看图片
    @OnClick({R.id.iv_image1, R.id.iv_image2, R.id.iv_image3})
    void onClickBeforeImage(ImageView view) {
        // The tag holds the full image URL set when the detail loaded; a slot that got no picture
        // has no tag, so the null tag counts as empty and the tap is ignored.
        String url = (String) view.getTag();
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            ArrayList<String> list = new ArrayList<>();
            // The gallery receives a one-item list with just the tapped picture.
            list.add(url);
            bundle.putStringArrayList("IKEY_COMMENT_GALLERY_LIST", list);
            ActivityUtils.startNewActivity(context, CommentGalleryActivity.class, bundle);
        }
    }

    @OnClick(R.id.tv_create_diary)
    void onClickView(View view) {
        // Taps before the detail arrives are ignored, because the diary name passed as the title
        // comes from info.
        if (info != null) {
            Intent intent = new Intent(context, WriteDiaryActivity.class);
            intent.putExtra("IKEY_ID", id);
            intent.putExtra("IKEY_TITLE", info.getName());
            context.startActivity(intent);
        }
    }

    // 请求信息
    private void requestList() {
        mRequest.performRequest(Method.GET, RequestApi.getDiaryDetailUrl(id), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // Parsed before the null check, so info is set even when the views are gone.
                info = GsonUtils.fromJson(content, DiaryDetail.class);
                // unbind clears the bound fields, so a null avatar view means the views are no
                // longer bound and nothing below is filled.
                if (ivUserImage == null) {
                    return;
                }
                // 用户头像
                ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, info.getUserImgUrl()), ivUserImage,
                        R.mipmap.default_image);
                // 用户名
                tvUserName.setText(info.getUserName());
                // 日记数
                int size = 0;
                // A null diary list throws here; the catch keeps size at 0, so the label reads
                // 共0篇日记, while three entries give 共3篇日记.
                try {
                    size = info.getDiaryList().size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvDiaryNumber.setText("共" + size + "篇日记");
                // 标签
                ivTags.setText(FormatData.getTag(info.getTags()));
                // 日期
                tvDate.setText(DateFormat.toYearOfDay(info.getOperationDate()));
                // 医院
                if (info.getHospital() != null) {
                    // Only reached when the response has a hospital; otherwise tvHospital keeps
                    // its layout text.
                    tvHospital.setText(info.getHospital().getName());
                }
                // 医生
                if (info.getDoctor() != null) {
                    tvDoctor.setText(info.getDoctor().getName());
                    // Each string the doctor's tag text splits into becomes one inflated tag view
                    // appended to ll_doctor_tag, in order, and a null result adds none; views are
                    // appended rather than replacing earlier ones.
                    List<String> tags = FormatData.splitWithComma(info.getDoctor().getTags());
                    if (tags != null) {
                        for (int i = 0; i < tags.size(); i++) {
                            View mView = getLayoutInflater().inflate(R.layout.tag, null);
                            TextView mTextView = (TextView) mView.findViewById(R.id.tv_tag);
                            mTextView.setText(tags.get(i));
                            ll_doctor_tag.addView(mView);
                        }
                    }

                }
                // 项目图片
                ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, info.getItemShowImageURL()), ivAboutImage,
                        R.mipmap.default_image);
                // 项目名称
                tv_about_title.setText("   " + info.getItemName());
                // The project page is opened with the item id from info, which is already set
                // whenever this listener exists.
                ivAboutImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("IKEY_PROJECT_DETAIL_ID", info.getItemId());
                        ActivityUtils.startNewActivity(context, ProjectDetailActivity.class, bundle);
                    }
                });

                List<String> pic = info.getPicList();
                // 手术前图片
                try {
                    // Each slot has its own try so a short list only skips the slots past its end:
                    // with two pictures, get(2) throws, ivImage3 keeps no tag and its tap is
                    // ignored. A null list makes all three slots fail the same way.
                    ivImage1.setTag(ImageUrl.getImageUrl(context, pic.get(0)));
                    ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, pic.get(0)), ivImage1, R.mipmap.default_image);
                } catch (Exception e) {
                }
                try {
                    ivImage2.setTag(ImageUrl.getImageUrl(context, pic.get(1)));
                    ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, pic.get(1)), ivImage2, R.mipmap.default_image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ivImage3.setTag(ImageUrl.getImageUrl(context, pic.get(2)));
                    ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, pic.get(2)), ivImage3, R.mipmap.default_image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 关注
                fbFollow.setFollow(info.isUserFocus());
                fbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginState.isLogin(context)) {
                            // The requested state is the opposite of what the button shows; the
                            // button only changes once the server confirms, and a failure leaves
                            // it as it was.
                            final boolean isFollow = !fbFollow.isFollow();
                            mRequest.performRequest(Method.GET, RequestApi.getFocusUrl(isFollow, info.getUserId()),
                                    new RequestListener2() {
                                        @Override
                                        public void onSuccess(int statusCode, String content) {
                                            fbFollow.setFollow(isFollow);
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String content, ErrorInfo errorInfo) {
                                        }
                                    });
                        } else {
                            // Signed-out users are sent to login and no request is made.
                            ActivityUtils.startNewActivity(context, LoginActivity.class);
                        }
                    }
                });
                // 收藏
                collect.setChecked(info.isCollect());
                // The count label is also the source for later increments in the collect handler.
                collect.setText(FormatData.format(info.getCollectCount()));
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A CheckBox flips its own checked state before its click listener runs,
                        // so this undoes that flip and the box again shows the last confirmed
                        // state.
                        collect.setChecked(!collect.isChecked());
                        if (LoginState.isLogin(context)) {
                            // Worked through: an uncollected diary shows unchecked, the tap flips
                            // it to checked, the line above restores unchecked, and isCollect
                            // becomes true, so a collect request is sent.
                            final boolean isCollect = !collect.isChecked();// 是否收藏，初始状态下的反义
                            mRequest.performRequest(Method.POST, RequestApi.getCollectDiaryUrl(isCollect, info.getId()),
                                    new RequestListener2() {
                                        @Override
                                        public void onSuccess(int statusCode, String content) {
                                            // The box follows the server only here, after success.
                                            collect.setChecked(isCollect);// 更新收藏状态
                                            try {
                                                // 更新数量
                                                double count = Double.parseDouble(collect.getText().toString());
                                                if (isCollect) {
                                                    count++;
                                                } else {
                                                    count--;
                                                }
                                                collect.setText(FormatData.format(count));
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                                LogManager.w(Log.getStackTraceString(e));
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String content, ErrorInfo errorInfo) {
                                        }
                                    });
                        } else {
                            // Signed out, the box is shown unchecked and the login screen opens
                            // without a request.
                            collect.setChecked(false);
                            ActivityUtils.startNewActivity(context, LoginActivity.class);
                        }
                    }
                });
                // 浏览次数
                tvLookCount.setText(FormatData.format(info.getViewCount()));
                // 加载列表
                mDiaryList.setAdapter(new DiaryDetailListAdapter(context, info.getDiaryList()));
            }

            @Override
            public void onFailure(int statusCode, String content, ErrorInfo errorInfo) {

            }
        });
    }

}
