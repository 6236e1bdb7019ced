/*
 * Lets the user write a post for one circle, pick up to three of its tags and attach one picture
 * before sending. The circle comes in as an intent extra and supplies the title, the tag grid and
 * the post's circle id. A picture taken with the camera or picked from the album is compressed and
 * uploaded at once, and the server's key is kept in imageUrl. Publish checks that content and
 * imageUrl are both present, builds a Post with the tags joined in selection order, and sends it
 * as JSON. On success it broadcasts "update" and closes. The content text, imageUrl and mTag are
 * the state these steps share.
 */
package com.pelvelor.app.beauty.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.camera.CameraActivity;
import com.pelvelor.app.beauty.camera.ImageUtils;
import com.pelvelor.app.beauty.common.PopupWindowHelper;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.model.CircleDetail;
import com.pelvelor.app.beauty.model.Post;
import com.pelvelor.app.beauty.request.ImageUploadUtils;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.widget.CusGridView;
import com.pelvelor.app.beauty.widget.HeadView;
import com.pelvelor.app.beauty.widget.PromptDialog;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishPostActivity extends CameraActivity {
    @Bind(R.id.gridview)
    CusGridView mGridView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.activity_add_diary)
    LinearLayout activityAddDiary;
    @Bind(R.id.head)
    HeadView head;
    /**
     * Created only at the end of onCreateProxy, so it stays null if the circle extra was missing
     * and the screen finished early.
     */
    private PopupWindowHelper popupWindowHelper;

    private CircleDetail.CircleDetailBean circle;

    /**
     * Holds the upload key. It is set by a successful upload, cleared by the delete button, and
     * must be non-empty before publish sends anything.
     */
    private String imageUrl;


    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        super.onCreateProxy(savedInstanceState);
        setContentView(R.layout.activity_publish_post);

        // With no circle the method returns before any view is filled or the popup built, leaving
        // the screen only to close.
        circle = (CircleDetail.CircleDetailBean) getIntent().getSerializableExtra("IKEY_CIRCLE_INFO");
        if (null == circle) {
            LogManager.w("数据异常");
            finish();
            return;
        }

        tvTitle.setText(circle.getName());

        head.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The grid's items are the circle's tag string split on commas by
        // FormatData.splitWithComma. Each grid position i serves as the key in mTag, so a
        // selection is tied to a position rather than to the tag text.
        mGridView.setAdapter(new CommonBaseAdapter<String>(context, FormatData.splitWithComma(circle.getTags())) {

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                ViewHolder holder = ViewHolder.get(context, view, viewGroup, R.layout.tags_v2);
                final TextView t = holder.getView(R.id.tv_tag);
                t.setText(list.get(i));
                // mTag keeps selection order, so this lookup while drawing does not change which
                // tag is evicted.
                if (mTag.get(i) != null) {
                    t.setTextColor(getResources().getColor(R.color.main));
                    t.setBackgroundResource(R.drawable.general_main_bg_line);
                } else {
                    t.setTextColor(getResources().getColor(R.color.gray_6));
                    t.setBackgroundResource(R.drawable.general_gray_bg_line);
                }

                t.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the tag: a selected position is removed and greyed, and
                        // any other position is added.
                        if (mTag.get(i) != null) {
                            mTag.remove(i);
                            t.setTextColor(getResources().getColor(R.color.gray_6));
                            t.setBackgroundResource(R.drawable.general_gray_bg_line);
                        } else {
                            // Putting a fourth entry makes removeEldestEntry drop the earliest
                            // selected tag.
                            if (mTag.size() == 3) {
                                // the eldest tag is evicted, so every item has to be redrawn
                                mTag.put(i, list.get(i));
                                notifyDataSetChanged();
                            } else {
                                // Below three selections only this cell changes, so it is restyled
                                // in place. Example: with positions 0, 2 and 5 selected, tapping 7
                                // takes the branch above instead; 0 is dropped and the full redraw
                                // shows 2, 5 and 7 highlighted.
                                mTag.put(i, list.get(i));
                                t.setTextColor(getResources().getColor(R.color.main));
                                t.setBackgroundResource(R.drawable.general_main_bg_line);
                            }

                        }
                    }
                });
                return holder.getConvertView();
            }
        });


        initPopupWindow();

    }

    /**
     * Each of the popup's two choices hands off to CameraActivity's openCamera or openAlbum.
     */
    public void initPopupWindow() {

        popupWindowHelper = new PopupWindowHelper(context);
        popupWindowHelper.initPopup();
        popupWindowHelper.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
            }
        });
        popupWindowHelper.setTakeAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The header's back button routes here too. Only the dialog's OK button finishes the
        // screen; otherwise the draft stays open.
        PromptDialog.create(context, "提示", "是否取消发帖？").okListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }


    @Override
    public void onPicture(File pictureFile, final String picturePath, final Bitmap pictureBitmap) {
        // This return comes before the file is used and before the loading dialog, so an empty
        // path never leaves it showing.
        if (TextUtils.isEmpty(picturePath)) return;

        // The compressed image is written back to the same path it was read from, so the original
        // file is overwritten before upload.
        String compressImage = ImageUtils.compressImage(pictureFile.getPath(), pictureFile.getPath(), 100);

        showLoadDialog("正在上传图片，请稍后");

        // The success reply is moved to the UI thread before any view or imageUrl is touched.
        ImageUploadUtils.upload(context, compressImage, RequestApi.getUploadImgUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int what, final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null view means the screen has gone and its views are unbound, so a
                        // late reply is dropped.
                        if (image == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // The server's "key" field becomes the post's image reference. If
                            // parsing fails, imageUrl and the shown picture both stay as they were.
                            imageUrl = jsonObj.getString("key");
                            image.setVisibility(View.VISIBLE);
                            ivDelete.setVisibility(View.VISIBLE);
                            image.setImageBitmap(pictureBitmap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block so the loading dialog closes whether or not
                        // the key could be read.
                        dismissLoadDialog();

                    }
                });
            }

            @Override
            public void onFailure(int what, String response, ErrorInfo errorInfo) {
                // On failure imageUrl and the visible picture are left as they were, so an earlier
                // upload still counts for publishing.
                ToastUtils.show(context, errorInfo.getMessage());
                dismissLoadDialog();

            }
        });


    }

    // insertion-ordered map holding at most three selected tags
    private LinkedHashMap<Integer, String> mTag = new LinkedHashMap<Integer, String>(3, 1, false) {
        // Runs after every put. Because the map is not access-ordered, eldest is the earliest
        // inserted entry, and returning true at size 4 drops it. A tag that is deselected and
        // picked again is re-inserted as the newest entry.
        protected boolean removeEldestEntry(Map.Entry<Integer, String> eldest) {
            return size() > 3;
        }
    };


    /**
     * The ViewBinder also routes these three ids here through debounced listeners.
     */
    @OnClick({R.id.iv_select, R.id.iv_delete, R.id.btn_publish})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                if (popupWindowHelper.isShowing()) {
                    popupWindowHelper.dismiss();
                } else {
                    popupWindowHelper.show(view);
                }
                break;
            case R.id.iv_delete:
                // Resets the picture to the placeholder and hides it. Clearing imageUrl means
                // publish will again ask for a picture.
                image.setImageResource(R.mipmap.default_image);
                image.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                imageUrl = null;
                break;
            case R.id.btn_publish:
                // The text is tested only for emptiness, so whitespace-only content passes this
                // check.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.show(context, "请输入帖子内容");
                    return;
                }
                if (TextUtils.isEmpty(imageUrl)) {
                    ToastUtils.show(context, "请添加一张图片");
                    return;
                }
                Post post = new Post();
                post.setCircleId(circle.getId());
                post.setUserId(LoginState.getUserId(context));
                post.setImgUrl(imageUrl);
                post.setContent(etContent.getText().toString());
                // With no tag selected, setTags is never called on the Post.
                if (mTag.size() != 0) {
                    StringBuffer buffer = new StringBuffer();
                    Set<Map.Entry<Integer, String>> entries = mTag.entrySet();
                    int i = 0;
                    // Iteration follows selection order, so tags appear earliest-selected first.
                    // With three tags a, b, c, commas go after i = 0 and i = 1, giving "a,b,c".
                    for (Iterator<Map.Entry<Integer, String>> iter = entries.iterator(); iter.hasNext(); i++) {
                        Map.Entry<Integer, String> entry = iter.next();
                        buffer.append(entry.getValue());
                        if (i != mTag.size() - 1) {
                            buffer.append(",");
                        }

                    }
                    post.setTags(buffer.toString());
                }
                // The Post is serialized with Gson, and that same JSON string is logged and then
                // sent as the request body.
                String json = GsonUtils.toJson(post);
                LogManager.i("json: " + json);
                // mRequest is inherited. On success the screen shows a toast, broadcasts the
                // "update" action and finishes. The failure callback does nothing, so the screen
                // stays open with its input kept.
                mRequest.performRequest(Method.POST, RequestApi.getPostUrl(), json, new RequestListener2() {
                    @Override
                    public void onSuccess(int what, String response) {
                        ToastUtils.show(context, "发布帖子成功");
                        sendBroadcast(new Intent("update"));
                        finish();
                    }

                    @Override
                    public void onFailure(int what, String responseString, ErrorInfo errorInfo) {

                    }
                });
                break;
        }
    }
}
