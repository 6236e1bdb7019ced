/*
 * Collects one diary entry for the diary book given by the IKEY_ID extra: a day value, text and
 * one required photo. It posts the entry as JSON. The popup's camera and album actions belong to
 * CameraActivity. The picture passed to onPicture is compressed and uploaded, and the server's key
 * is kept in imageUrl; the delete icon clears that key. The save branch of onSaveDiary posts only
 * when the day, the text and imageUrl are all non-empty. After a successful post it opens
 * AddDiaryActivity and closes itself. Back asks for confirmation first.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.camera.CameraActivity;
import com.pelvelor.app.beauty.camera.ImageUtils;
import com.pelvelor.app.beauty.common.PopupWindowHelper;
import com.pelvelor.app.beauty.request.ImageUploadUtils;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.HeadView;
import com.pelvelor.app.beauty.widget.PromptDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteDiaryActivity extends CameraActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_day)
    EditText etDay;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.activity_add_diary)
    LinearLayout activityAddDiary;
    @Bind(R.id.head)
    HeadView head;
    /**
     * Built once in initPopupWindow; the select icon toggles it, and its two actions call
     * CameraActivity's openCamera and openAlbum.
     */
    private PopupWindowHelper popupWindowHelper;
    /**
     * id comes from the IKEY_ID extra and is posted as diarybookId; title comes from IKEY_TITLE
     * and only fills the header text. Either is null when its extra is missing.
     */
    private String title, id;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        super.onCreateProxy(savedInstanceState);
        // head and tvTitle are used right after this call, so they must be bound once the layout
        // is set.
        setContentView(R.layout.activity_write_diary);
        head.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left button goes through onBackPressed so it shows the same exit
                // prompt.
                onBackPressed();
            }
        });
        id = getIntent().getStringExtra("IKEY_ID");
        title = getIntent().getStringExtra("IKEY_TITLE");
        tvTitle.setText(title);
        initPopupWindow();
    }

    public void initPopupWindow() {
        popupWindowHelper = new PopupWindowHelper(context);
        popupWindowHelper.initPopup();
        popupWindowHelper.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        popupWindowHelper.setTakeAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }

    @Override
    public void onPicture(File file, String path, final Bitmap bitmap) {
        // Both views are shown at once, before path is checked or the upload ends; the bitmap
        // itself is set only after the server answers.
        image.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(path)) {
            // The same path is passed as source and destination, and the returned path is what
            // gets uploaded.
            final String localPath = ImageUtils.compressImage(file.getPath(), file.getPath(), 100);
            // The dialog stays until one of the two callbacks below dismisses it.
            showLoadDialog("正在上传图片，请稍后");
            ImageUploadUtils.upload(context, localPath, RequestApi.getUploadImgUrl(), new RequestListener2() {
                @Override
                public void onSuccess(int statusCode, final String response) {
                    // The reply is handled on the main thread via runOnUiThread, since it touches
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null view means the screen has gone and its views are unbound, so
                            // a late reply is dropped.
                            if (image == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                // The server's "key" becomes the value posted as postOperationImg.
                                // If parsing fails, imageUrl keeps its previous value and the
                                // bitmap is not shown.
                                imageUrl = jsonObj.getString("key");
                                image.setImageBitmap(bitmap);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            dismissLoadDialog();
                        }
                    });

                }

                @Override
                public void onFailure(int statusCode, String result, ErrorInfo errorInfo) {
                    // On failure only the dialog closes; imageUrl keeps any earlier key, so an
                    // older photo still counts for saving.
                    dismissLoadDialog();
                }
            });
        }
    }

    /**
     * Holds the uploaded image key: set by a successful upload, cleared by the delete icon, and
     * required non-empty before saving.
     */
    private String imageUrl;

    /**
     * One handler serves three views, told apart by id.
     */
    @OnClick({R.id.iv_select, R.id.iv_delete, R.id.btn_save})
    void onSaveDiary(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
                if (popupWindowHelper.isShowing()) {
                    popupWindowHelper.dismiss();
                } else {
                    popupWindowHelper.show(v);
                }
                break;
            case R.id.iv_delete:
                image.setImageResource(R.mipmap.default_image);
                image.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                // Clearing the key makes the next save ask for a new photo.
                imageUrl = null;
                break;
            case R.id.btn_save:
                // Checks run in the order day, content, image; the first empty one shows a toast
                // and stops. Only empty text fails, so a day of just spaces passes.
                if(TextUtils.isEmpty(etDay.getText().toString())){
                    ToastUtils.show(context, "请输入术后天数");
                    return;
                }

                if(TextUtils.isEmpty(etContent.getText().toString())){
                    ToastUtils.show(context, "请输入帖子内容");
                    return;
                }

                if(TextUtils.isEmpty(imageUrl)){
                    ToastUtils.show(context, "请添加一张图片");
                    return;
                }

                // Example: day "7", text "Good", key k and book b are sent as afterDay "7",
                // content "Good", postOperationImg k and diarybookId b.
                AddDiary d = new AddDiary();
                d.setAfterDay(etDay.getText().toString());
                d.setPostOperationImg(imageUrl);
                d.setContent(etContent.getText().toString());
                d.setDiarybookId(id);
                String json = GsonUtils.toJson(d);
                mRequest.performRequest(Method.POST, RequestApi.getAddDiaryUrl(), json, new RequestListener2() {
                    @Override
                    public void onSuccess(int statusCode, String result) {
                        ToastUtils.show(context, "发布日记成功");
                        // With FLAG_ACTIVITY_CLEAR_TOP, an AddDiaryActivity already in the task
                        // comes forward and the screens above it are removed.
                        ActivityUtils.startNewActivity(context, AddDiaryActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String result, ErrorInfo errorInfo) {

                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the dialog's OK action finishes the screen; otherwise editing goes on.
        PromptDialog.create(context, "提示","是否退出编辑日记？")
                .okListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).show();
    }

    /**
     * Request body for a new diary entry; Gson by default uses these field names as the JSON keys.
     */
    public class AddDiary {
        private String diarybookId;
        /**
         * Kept as typed text, not parsed, so "07" is sent as "07".
         */
        private String afterDay;
        private String postOperationImg;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDiarybookId() {
            return diarybookId;
        }

        public void setDiarybookId(String diarybookId) {
            this.diarybookId = diarybookId;
        }


        public String getAfterDay() {
            return afterDay;
        }

        public void setAfterDay(String afterDay) {
            this.afterDay = afterDay;
        }

        public String getPostOperationImg() {
            return postOperationImg;
        }

        public void setPostOperationImg(String postOperationImg) {
            this.postOperationImg = postOperationImg;
        }

    }
}
