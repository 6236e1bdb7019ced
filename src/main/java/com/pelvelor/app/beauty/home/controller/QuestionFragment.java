/*
 * Lists the common questions for one project and lets a logged-in user mark a question as useful.
 * The owner must call setId before the view is created, because onCreateViewProxy starts request
 * at once and the URL is built from id. The reply is parsed into a list of Question and handed to
 * updateUi, which puts one row per question into listview. Tapping a row's counter calls
 * requestUse, which updates that row and its Question in place when the server accepts.
 */
package com.pelvelor.app.beauty.home.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.home.Question;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.widget.LinearLayoutForListView;

import java.util.List;

public class QuestionFragment extends CommonFragment {


    @Bind(R.id.list)
    LinearLayoutForListView listview;


    private String id;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_question);

        request();
    }

    public void setId(String id) {
        this.id = id;
    }


    public void request() {
        mRequest.performRequest(Method.GET, RequestApi.getQuestionUrl(id), new RequestListener2() {

            @Override
            public void onSuccess(int code, String result) {
                // The TypeToken carries the List<Question> element type to Gson, which a plain
                // List.class could not.
                List<Question> infos = GsonUtils.fromJson(result, new TypeToken<List<Question>>() {
                }.getType());
                updateUi(infos);
            }

            @Override
            public void onFailure(int code, String result, ErrorInfo error) {
            }
        });
    }


    void updateUi(List<Question> infos) {
        // When listview is null the views are not bound, and the reply is dropped instead of
        // filling a list.
        if (listview != null) {
            // Each reply installs a fresh adapter, replacing any rows shown before.
            listview.setAdapter(new CommonBaseAdapter<Question>(context, infos) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Since convertView may be reused, every row sets all its texts, its color and
                    // its listener again, rather than keeping a previous row's state.
                    ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_question);
                    final Question q = list.get(position);


                    holder.setTextForTextView(R.id.tv_title, q.getTitle());
                    holder.setTextForTextView(R.id.tv_content, q.getContent());


                    final TextView tvMarked = (TextView) holder.getView(R.id.tv_is_marked);
                    tvMarked.setText("有用  (" + FormatData.format(q.getUseful()) + ")");
                    // Marked questions show the counter in the main color and others in gray. For
                    // example, an unmarked question with 12 shows "有用  (12)" in gray.
                    if (q.isMarked()) {
                        tvMarked.setTextColor(getResources().getColor(R.color.main));
                    } else {
                        tvMarked.setTextColor(getResources().getColor(R.color.gray_6));
                    }
                    tvMarked.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on an already marked question does nothing, and logged-out
                            // users are sent to login instead.
                            if (LoginState.isLogin(context)) {
                                if (!q.isMarked()) {
                                    requestUse(tvMarked, q);
                                }
                            } else {
                                ActivityUtils.startNewActivity(context, LoginActivity.class);
                            }
                        }
                    });


                    return holder.getConvertView();
                }
            });
        }
    }


    public void requestUse(final TextView tvMarked, final Question q) {
        // The URL carries both the project id and the question's own id.
        mRequest.performRequest(Method.GET, RequestApi.getQuestionUseUrl(id, q.getId()), new RequestListener2() {

            @Override
            public void onSuccess(int code, String result) {
                // The activity's resources, since the reply may come after this fragment is detached.
                tvMarked.setTextColor(context.getResources().getColor(R.color.main));
                // q is marked and counts one more, so it cannot be marked again. For example, 12
                // shows "有用  (13)".
                q.setMarked(true);
                q.setUseful(q.getUseful() + 1);
                tvMarked.setText("有用  (" + FormatData.format(q.getUseful()) + ")");
            }

            @Override
            public void onFailure(int code, String result, ErrorInfo error) {
            }
        });
    }

}
