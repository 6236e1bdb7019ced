/*
 * Lets the user create a diary book for an order by picking up to three tags from a list passed
 * in, choosing an operation date, uploading before-surgery photos and entering a name. Photos
 * arrive through onPicture and are uploaded one at a time. They are tracked in two parallel lists:
 * mImages holds the server keys, and mImageBit holds the bitmaps plus a trailing null cell that
 * opens the photo-source popup. request checks the inputs and posts them as JSON. On success it
 * opens WriteDiaryActivity for the new book and closes this screen.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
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
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.camera.CameraActivity;
import com.pelvelor.app.beauty.camera.ImageUtils;
import com.pelvelor.app.beauty.common.PopupWindowHelper;
import com.pelvelor.app.beauty.model.home.CreateDiaryBook;
import com.pelvelor.app.beauty.request.ImageUploadUtils;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.CusGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateDiaryBookActivity extends CameraActivity {


    @Bind(R.id.gridview)
    CusGridView mGridView;

    @Bind(R.id.gv_image)
    GridView mGridViewImage;

    /**
     * Keys are positions in mTags and values are the tag text; the adapter colours a cell by
     * whether its position is a key here.
     */
    private LinkedHashMap<Integer, String> mTag;

    /**
     * Bitmaps shown in the image grid, in the same order as mImages, ending with one null
     * placeholder once ImageAdapter is built.
     */
    private LinkedList<Bitmap> mImageBit;

    private ImageAdapter mImageAdapter;

    private ArrayList<String> mTags;
    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.et_name)
    EditText etName;

    private PopupWindowHelper popupWindowHelper;

    @Bind(R.id.ll_select_time)
    LinearLayout llSelectTime;

    @Bind(R.id.btn_write)
    Button btnWrite;

    @Bind(R.id.activity_add_diary)
    LinearLayout activityAddDiary;
    /**
     * Order id passed in as IKEY_ID and sent as the book's order id.
     */
    private String id;
    /**
     * Chosen date as epoch milliseconds in text form; null until a date is picked, which request
     * treats as missing.
     */
    private String time;

    public CreateDiaryBookActivity() {
        // selected tags in selection order; at most three are kept, the eldest is dropped
        mTag = new LinkedHashMap<Integer, String>(3, 1f, false) {

            // Insertion order, so reads while drawing change nothing; the entry dropped is the
            // earliest selected.
            @Override
            protected boolean removeEldestEntry(Map.Entry<Integer, String> eldest) {
                // Checked after each put. Picking tags 0, 1, 2 and then 5 leaves 1, 2, 5.
                return size() > 3;
            }

        };
    }

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        super.onCreateProxy(savedInstanceState);

        setContentView(R.layout.activity_create_diary_book);
        id = getIntent().getStringExtra("IKEY_ID");
        // Tag choices offered in the grid; the selection state in mTag refers to indices in this
        // list.
        mTags = getIntent().getStringArrayListExtra("tags");

        if (mTags == null) {
            mTags = new ArrayList<>();
            ToastUtils.show(context, "缺少标签数据");
        }

        // Must exist before ImageAdapter is built, since its constructor seeds the add placeholder
        // into this list.
        mImageBit = new LinkedList<>();
        initPopupWindow();

        mGridView.setAdapter(new CommonBaseAdapter<String>(context, mTags) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                ViewHolder holder = ViewHolder.get(context, convertView,
                        parent, R.layout.tags_v2);

                final TextView t = holder.getView(R.id.tv_tag);
                String content = list.get(position);
                t.setText(content);

                // Selection is read by position on every redraw, so a recycled view always
                // reflects mTag rather than a previous cell's colours.
                if (mTag.get(position) != null) {
                    t.setTextColor(getResources().getColor(R.color.main));
                    t.setBackgroundResource(R.drawable.general_main_bg_line);
                } else {
                    t.setTextColor(getResources().getColor(R.color.gray_6));
                    t.setBackgroundResource(R.drawable.general_gray_bg_line);
                }

                t.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Tapping a selected tag deselects it and recolours only this cell.
                        if (mTag.get(position) != null) {
                            mTag.remove(position);

                            t.setTextColor(getResources().getColor(R.color.gray_6));
                            t.setBackgroundResource(R.drawable.general_gray_bg_line);
                        } else {

                            // With three already chosen, the put evicts the earliest choice, whose
                            // cell is elsewhere in the grid, so the whole grid is redrawn instead
                            // of just this cell. Selecting tags 3, 4 and 7 and then tapping 9
                            // greys 3 and highlights 9.
                            if (mTag.size() == 3) {
                                mTag.put(position, list.get(position));
                                notifyDataSetChanged();
                            } else {
                                mTag.put(position, list.get(position));

                                t.setTextColor(getResources().getColor(R.color.main));
                                t.setBackgroundResource(R.drawable.general_main_bg_line);
                            }

                        }


                    }

                });

                return holder.getConvertView();
            }
        });

        // The adapter's constructor adds the null placeholder to the still-empty mImageBit, so the
        // grid starts with just the add-photo cell.
        mImageAdapter = new ImageAdapter(context, mImageBit);
        mGridViewImage.setAdapter(mImageAdapter);

        // The write button submits through request, which validates the inputs before anything is
        // sent.
        findViewById(R.id.btn_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
    }

    /**
     * Builds the photo-source popup; its two options call openCamera and openAlbum, inherited from
     * CameraActivity.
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

    /**
     * Server keys of uploaded pictures in upload order; request requires at least three.
     */
    private List<String> mImages = new ArrayList<>();


    /**
     * Handles a delivered picture: the file is compressed into its own path, uploaded while a
     * loading dialog shows, and added to the grid only after the server returns its key.
     */
    @Override
    public void onPicture(File pictureFile, String picturePath, final Bitmap pictureBitmap) {


        // An empty path means there is no picture, so nothing is uploaded and no dialog is shown.
        if (!TextUtils.isEmpty(picturePath)) {
            String path = ImageUtils.compressImage(pictureFile.getPath(), pictureFile.getPath(), 100);

            showLoadDialog("正在上传图片，请稍后");

            ImageUploadUtils.upload(context, path, RequestApi.getUploadImgUrl(), new RequestListener2() {
                @Override
                public void onSuccess(int statusCode, final String response) {

                    // Changes to the lists and the adapter are posted to the UI thread, where the
                    // grid reads them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(response);
                                String key = obj.getString("key");
                                mImages.add(key);
                            } catch (JSONException e) {
                                // No key, so the picture is not added: mImages and mImageBit
                                // stay index for index.
                                e.printStackTrace();
                                dismissLoadDialog();
                                return;
                            }

                            // drop the "add" placeholder, append the picture, then put the placeholder back at the end
                            Iterator<Bitmap> i = mImageBit.iterator();
                            // Every null is removed, not just the last one, so the list ends with
                            // exactly one placeholder. For example, [b1, null] becomes [b1, b2,
                            // null] and mImages becomes [k1, k2], keeping the indices aligned.
                            while (i.hasNext()) {
                                Bitmap bitmap = i.next();
                                if (bitmap == null) {
                                    i.remove();
                                }

                            }
                            mImageBit.add(pictureBitmap);
                            mImageBit.add(null);

                            mImageAdapter.notifyDataSetChanged();
                            dismissLoadDialog();
                        }
                    });

                }

                @Override
                public void onFailure(int statusCode, String response, ErrorInfo error) {
                    // On upload failure only the dialog closes; neither list changes, so no key is
                    // left without a bitmap.
                    dismissLoadDialog();
                }
            });

        }
    }

    @OnClick(R.id.ll_select_time)
    void onSelectTime() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog d = new DatePickerDialog(this, dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        d.show();
    }

    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
            //monthOfYear是月份-1，假设现在是10月，这里是9
            tv_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            // The month stays zero-based here because GregorianCalendar uses the same convention
            // as the picker; the stored time is local midnight of the chosen day.
            GregorianCalendar c = new GregorianCalendar(year, month, dayOfMonth);
            time = c.getTime().getTime() + "";
        }
    };

    /**
     * Grid adapter over mImageBit: a null entry draws the add-photo cell, and any other entry
     * draws a picture with a delete button.
     */
    public class ImageAdapter extends CommonBaseAdapter<Bitmap> {

        public ImageAdapter(Context context, List<Bitmap> list) {
            super(context, list);
            if (list.isEmpty()) {
                list.add(null);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = ViewHolder.get(context, convertView,
                    parent, R.layout.add_image);

            ImageView image = holder.getView(R.id.image);
            ImageView iv_delete = holder.getView(R.id.iv_delete);

            // A tap on the placeholder closes the photo-source popup if it is showing, and
            // otherwise opens it.
            if (list.get(position) == null) {
                iv_delete.setVisibility(View.GONE);
                image.setImageResource(R.mipmap.ic_photo);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (popupWindowHelper.isShowing()) {
                            popupWindowHelper.dismiss();
                        } else {
                            popupWindowHelper.show(v);
                        }
                    }
                });
            } else {
                // Clearing the listener matters because a recycled view may come from the
                // placeholder cell and would otherwise still open the popup.
                image.setOnClickListener(null);
                image.setImageBitmap(list.get(position));
                iv_delete.setVisibility(View.VISIBLE);

                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the same index from both lists keeps bitmaps and keys aligned;
                        // the trailing placeholder is never at a deletable position.
                        mImageBit.remove(position);
                        mImages.remove(position);
                        if (mImageBit.isEmpty()) {
                            mImageBit.add(null);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            return holder.getConvertView();
        }

    }




    /**
     * Validates the name, then the date, then at least three uploaded photos, in that order,
     * showing the first failure as a toast; only when all pass is the book built and posted.
     */
    void request() {

        final String name = etName.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入日记本名称");
        } else if (TextUtils.isEmpty(time)) {
            ToastUtils.show(context, "请选择手术时间");
        } else if (mImages.size() < 3) {

            ToastUtils.show(context, "至少上传3张术前照片");
        } else {

            CreateDiaryBook d = new CreateDiaryBook();
            d.setName(name);
            d.setOrderId(id);
            d.setOperationDate(time);
            d.setPicList(mImages);

            // Selected tags are joined with commas in selection order, so choosing B and then A
            // gives "B,A"; with none selected, the tags field is left unset.
            if (mTag.size() != 0) {
                StringBuffer buffer = new StringBuffer();
                Set<Map.Entry<Integer, String>> entries = mTag.entrySet();
                int i = 0;
                for (final Iterator<Map.Entry<Integer, String>> iter = entries.iterator(); iter.hasNext(); ++i) {
                    buffer.append(iter.next().getValue());
                    // i counts the entries already written, so a comma follows every value except
                    // the last.
                    if (i != mTag.size() - 1) {
                        buffer.append(",");
                    }
                }

                d.setTags(buffer.toString());
            }

            String json = GsonUtils.toJson(d);

            LogManager.i("json: " + json);

            mRequest.performRequest(Method.POST, RequestApi.getCreateDiaryBookUrl(), json, new RequestListener2() {
                @Override
                public void onSuccess(int statusCode, String response) {

                    // The new book's id comes from the reply; a reply without one is printed as a
                    // stack trace and the screen stays open.
                    try {
                        JSONObject obj = new JSONObject(response);
                        // The new book's id; the title passed on is the name that was sent, which
                        // a reply after the screen has gone can still read.
                        String bookId = obj.getString("id");

                        ToastUtils.show(context, "创建日记本成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("IKEY_ID", bookId);
                        bundle.putString("IKEY_TITLE", name);
                        // Finishing after starting WriteDiaryActivity removes this form, so going
                        // back does not return to it.
                        ActivityUtils.startNewActivity(context, WriteDiaryActivity.class, bundle);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, String response, ErrorInfo error) {
                }
            });
        }
    }


}
