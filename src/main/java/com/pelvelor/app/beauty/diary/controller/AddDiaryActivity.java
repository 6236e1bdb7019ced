/*
 * Shows the user's diary books in a grid headed by a cell for starting a new book, and sends taps
 * either to the project picker or to the diary writer for the chosen book. Each resume fetches the
 * book list with a GET request. A successful reply, or a failure before anything has loaded, goes
 * to update, which rebuilds the backing list and the adapter from scratch. mDiaryBooks is shared
 * by the adapter and the click listener, so grid positions and list indices always agree.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.model.home.MyDiaryBook;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class AddDiaryActivity extends CommonActivity {

    @Bind(R.id.gridview)
    GridView mGridView;

    /**
     * Backing list for the grid: a blank placeholder at index 0, then the fetched books; null
     * until the first update.
     */
    private List<MyDiaryBook> mDiaryBooks;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_diary);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than at creation refreshes the grid each time the screen comes back
        // to the front, for example after a book has been written to or created.
        request();
    }

    private void request() {

        mRequest.performRequest(Method.GET, RequestApi.getDiaryBookUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String response) {

                // If the parse yields null, update still runs and shows only the new-book cell.
                List<MyDiaryBook> diary = GsonUtils.fromJson(response, new TypeToken<List<MyDiaryBook>>() {
                }.getType());

                update(diary);

            }

            @Override
            public void onFailure(int statusCode, String response, ErrorInfo error) {
                // The request layer shows the error. A first load that fails still shows the
                // new-book cell; a later one keeps the books already shown.
                if (mDiaryBooks == null) {
                    update(null);
                }
            }
        });

    }

    private void update(List<MyDiaryBook> diary) {
        // A null grid means the screen has gone and its views are unbound, so a late reply is
        // dropped.
        if (mGridView == null) {
            return;
        }
        // A fresh list is built on every call, so repeated resumes never stack duplicate entries
        // or a second placeholder.
        mDiaryBooks = new ArrayList<>();
        // the first cell is the "new diary book" entry
        mDiaryBooks.add(new MyDiaryBook());

        if (diary != null)
            mDiaryBooks.addAll(diary);

        // A transparent selector hides the grid's default press highlight behind the cells.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setAdapter(new CommonBaseAdapter<MyDiaryBook>(context, mDiaryBooks) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder = ViewHolder.get(context, convertView,
                        parent, R.layout.diary_book_item);
                SelectableRoundedImageView image = holder.getView(R.id.iv_image);

                LinearLayout newDiary = holder.getView(R.id.ll_add_new);
                LinearLayout selectDiary = holder.getView(R.id.ll_select);

                // Visibility is set in both branches because a recycled cell view may come from
                // either kind of position.
                if (position == 0) {
                    newDiary.setVisibility(View.VISIBLE);
                    selectDiary.setVisibility(View.GONE);
                } else {
                    newDiary.setVisibility(View.GONE);
                    selectDiary.setVisibility(View.VISIBLE);
                }

                // Position 0 reads the blank placeholder, so its text fields are filled from an
                // empty MyDiaryBook.
                MyDiaryBook d = list.get(position);
                holder.setTextForTextView(R.id.tv_count, d.getDiaryCount() + "篇日记");

                holder.setTextForTextView(R.id.tv_hospital, d.getHospitalName() + "\n" +
                        d.getDoctorName());

                holder.setTextForTextView(R.id.tv_edit_time, "最近编辑：" + DateFormat.toYearOfSecond3(d.getLastEditDate()));

                ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, d.getPostOperationImg()), image, R.mipmap.default_image);

                return holder.getConvertView();
            }

        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match mDiaryBooks indices because the adapter is backed by the same list;
                // position 0 is the new-book cell.
                switch (position) {
                    case 0:
                        ActivityUtils.startNewActivity(context, SelectDiaryProjectActivity.class);
                        break;

                    default:
                        Intent intent = new Intent(context, WriteDiaryActivity.class);
                        // IKEY_ID and IKEY_TITLE are the same keys CreateDiaryBookActivity uses
                        // when it opens WriteDiaryActivity for a newly created book.
                        intent.putExtra("IKEY_ID", mDiaryBooks.get(position).getId());
                        intent.putExtra("IKEY_TITLE", mDiaryBooks.get(position).getName());
                        context.startActivity(intent);

                }


            }
        });

    }

}
