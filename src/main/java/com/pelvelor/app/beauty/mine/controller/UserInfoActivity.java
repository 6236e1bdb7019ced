/*
 * Shows and edits the logged-in user's profile. On creation it reads the user id, shows a loading
 * dialog and fetches the basic profile, which updateUi writes into the bound views. Tapping the
 * image row toggles a camera popup whose buttons call the camera or album pickers. The picked
 * picture comes back through onPicture, which compresses it, uploads it and then posts the
 * returned key to the update endpoint. The other rows open edit screens for a result, and
 * onActivityResult copies the returned text into the matching view.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.camera.CameraActivity;
import com.pelvelor.app.beauty.camera.ImageUtils;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.model.mine.UserInfo;
import com.pelvelor.app.beauty.request.ImageUploadUtils;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.widget.CameraPopupWindow;
import com.pelvelor.app.beauty.widget.LoadDialog;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends CameraActivity {
    @Bind(R.id.iv_image)
    SelectableRoundedImageView imageView;
    @Bind(R.id.tv_nickname)
    TextView nickNameView;
    @Bind(R.id.tv_person_sign)
    TextView personSignView;
    @Bind(R.id.tv_sex)
    TextView sexView;
    /**
     * Last profile parsed from the server; it stays null until a load succeeds, and updateUi does
     * nothing while it is null.
     */
    UserInfo userInfo;
    private CameraPopupWindow cameraPopupWindow;
    String userId;
    /**
     * Progress dialog for the avatar upload only; the initial load uses showLoadDialog and
     * dismissLoadDialog instead.
     */
    LoadDialog loadDialog;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        super.onCreateProxy(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        userId = LoginState.getUserId(context);
        showLoadDialog();
        request();
        initPopupWindow();

    }


    /**
     * Creates the popup once; onClick for the image row calls cameraPopupWindow without a null
     * check, so this must run during creation.
     */
    public void initPopupWindow() {
        cameraPopupWindow = new CameraPopupWindow(context);
        cameraPopupWindow.initPopup();
        cameraPopupWindow.setOnTakePhotoListener(new
                View.OnClickListener() {
                    public void onClick(View v) {
                        openCamera();
                    }
                });
        cameraPopupWindow.setTakeAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }


    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getBaseUserInfo(userId), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String response) {
                dismissLoadDialog();
                // A null response, or one that arrives after the views were unbound, only closes
                // the dialog. userInfo keeps its previous value and the views are left as they are.
                if (response != null && nickNameView != null) {
                    userInfo = GsonUtils.fromJson(response, UserInfo.class);
                    updateUi();
                }
            }

            @Override
            public void onFailure(int statusCode, String response, ErrorInfo errorInfo) {
                dismissLoadDialog();
            }
        });
    }


    /**
     * The view fields are used without null checks, so this is only called once request has
     * already checked nickNameView.
     */
    private void updateUi() {
        if (userInfo != null) {
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(userInfo.getImageURL())), imageView, R.drawable.default_headimage);
            nickNameView.setText(StringUtils.getValue(userInfo.getUserName()));
            personSignView.setText(StringUtils.getValue(userInfo.getPersonalRemark()));
            // Only the string "1" shows 男, and any other value shows 女, including null, because
            // "1".equals tolerates a null argument. For example, "0" and null both give 女.
            if ("1".equals(userInfo.getSex())) {
                sexView.setText("男");
            } else {
                sexView.setText("女");
            }
        }

    }

    @Override
    public void onPicture(File f, String path, Bitmap protraitBitmap) {
        //修改头像
        // The upload runs only when path is non-empty; the file is then compressed in place,
        // writing to its own path.
        if (!TextUtils.isEmpty(path)) {
            // The path returned by compressImage, not f's path, is what gets uploaded.
            String localPath = ImageUtils.compressImage(f.getPath(), f.getPath(), 100);
           // Every callback below dismisses whatever dialog this field holds when it runs.
           loadDialog=LoadDialog.show(context,"正在上传图片，请稍后");
            ImageUploadUtils.upload(context, localPath, RequestApi.getUploadImgUrl(), new RequestListener2() {
                @Override
                public void onSuccess(int statusCode, final String response) {
                    //更新图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the response is not JSON or has no "key", the exception is printed,
                            // the dialog closed and no update request is posted.
                            String key="";
                            try {
                                JSONObject  jsonObject = new JSONObject(response);
                                key=jsonObject.getString("key");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadDialog.dismiss();
                                return;
                            }
                            // The field is named imgUrl, but it carries the key returned by the
                            // upload; the second request's response body is never read.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("imgUrl", key);
                            mRequest.performRequest(Method.POST, RequestApi.getUpdateImageUrl(), map, new RequestListener2() {
                                @Override
                                public void onSuccess(int statusCode, String response) {
                                    ToastUtils.show(context, "修改图像成功");
                                    loadDialog.dismiss();
                                    // On success the local bitmap is shown directly instead of
                                    // reloading from the server. A null bitmap, or views unbound
                                    // by then, leaves the old image in place.
                                    if (protraitBitmap != null && imageView != null) {
                                        imageView.setImageBitmap(protraitBitmap);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String response, ErrorInfo errorInfo) {
                                    loadDialog.dismiss();
                                }
                            });
                        }
                    });



                }

                @Override
                public void onFailure(int statusCode, String response, ErrorInfo errorInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.dismiss();
                        }
                    });

                }

            });
        }
    }

    /**
     * 点击View
     */
    @OnClick({R.id.ll_nickname, R.id.ll_person_sign, R.id.ll_sex, R.id.ll_image})
    void onClick(View v) {
        // All four rows bound in the view binder arrive here and are told apart by id; an id not
        // listed here does nothing.
        switch (v.getId()) {
            case R.id.ll_image:
                // Tapping the image row a second time while the popup is open closes it instead of
                // reopening it.
                if (cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                } else {
                    cameraPopupWindow.show(v);
                }
                break;
            case R.id.ll_nickname://修改昵称
                Intent intentNickName = new Intent(this, EditNickActivity.class);
                // The current text is sent only when it is non-empty, so a blank field sends no
                // extra at all rather than an empty string.
                if (!TextUtils.isEmpty(nickNameView.getText().toString())) {
                    intentNickName.putExtra("IKEY_MY_NICK_NAME", nickNameView.getText().toString());
                }
                ActivityUtils.startActivityForResult(this, intentNickName, KeyList.IKEY_RQ_NICK);
                break;
            case R.id.ll_person_sign://修改签名
                Intent intentSign = new Intent(this, EditSignActivity.class);
                if (!TextUtils.isEmpty(personSignView.getText().toString())) {
                    intentSign.putExtra("IKEY_MY_SIGN", personSignView.getText().toString());
                }
                ActivityUtils.startActivityForResult(this, intentSign, KeyList.IKEY_RQ_SIGN);
                break;
            case R.id.ll_sex://修改性别
                Intent intentSex = new Intent(this, SelectSexActivity.class);
                // sexView holds display text set by updateUi or by an earlier result, so the extra
                // carries that text, not the server's raw sex value.
                if (!TextUtils.isEmpty(sexView.getText().toString())) {
                    intentSex.putExtra("IKEY_MY_SEX", sexView.getText().toString());
                }
                ActivityUtils.startActivityForResult(this, intentSex, KeyList.IKEY_RQ_SEX);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == KeyList.IKEY_RQ_NICK) {//昵称
                String nick = data.getStringExtra("IKEY_NICK_NAME");
                nickNameView.setText(nick);
            } else if (requestCode == KeyList.IKEY_RQ_SIGN) {//签名
                String sign = data.getStringExtra("IKEY_SIGN");
                personSignView.setText(sign);
            } else if (requestCode == KeyList.IKEY_RQ_SEX) {
                String sex = data.getStringExtra("IKEY_SEX");
                sexView.setText(sex);
            }
        }
    }


}
