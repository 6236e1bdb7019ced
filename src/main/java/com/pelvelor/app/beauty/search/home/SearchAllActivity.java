/*
 * Runs a search as the user types: text of two or more characters schedules a request 200 ms
 * later, replacing any pending one, and Enter sends a request at once; shorter text shows two
 * default entry rows. requestList strips spaces, stores the result in key and sends a GET. A
 * successful reply is parsed into SearchResult and drawn by updateContent only if it still matches
 * the field. One Handler holds the pending request and is cleared on Enter and in onDestroy. Row
 * titles open SearchListActivity with search type 0 for projects and 1 for diaries.
 */
package com.pelvelor.app.beauty.search.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.SearchResult;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.KeyBoardUtils;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class SearchAllActivity extends SearchActivity {
    /**
     * Holds the pending delayed search; created in onCreateProxy before any listener can use it.
     */
    private Handler mHandler;
    /**
     * Last space-stripped query passed to requestList; read by the row click handlers and by the
     * no-result message.
     */
    private String key = "";
    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        super.onCreateProxy(savedInstanceState);
        // The back icon is hidden on this screen, so only the cancel text closes it.
        setShowBack(false);
        mHandler = new Handler();
        etContent.setFocusable(true);
        KeyBoardUtils.openKeybord(etContent, context);
        initView();
        setDefaultData();
    }

    private void initView(){
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter drops any pending delayed search and queries at once; returning false lets
                // the edit text handle the key too.
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    mHandler.removeCallbacksAndMessages(null);
                    requestList(etContent.getText().toString());
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "a" shows the default rows; "ab" schedules a search in 200 ms; typing
                // "abc" within that time removes the "ab" callback, so only "abc" is sent. Spaces
                // count toward the length here, so "a " schedules a search that strips to "a".
                if(s.length()>=2) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field when the delay ends, not s, so the search uses the
                            // current text.
                            requestList(etContent.getText().toString());
                        }
                    }, 200);
                }else{
                    setDefaultData();
                }
            }
        });
    }

    /**
     * Shows the results area and replaces its rows with two header-only rows: index 0 titled
     * "查看项目" opens the list with type 0, index 1 titled "查看日记" with type 1. Both pass isRequest
     * true and no keyword.
     */
    private void setDefaultData(){
        setResult();
        ll_container.removeAllViews();
        for(int i=0;i<2;i++) {
            View parent = mInflater.inflate(R.layout.search_list_item, null);
            View head = parent.findViewById(R.id.ll_head);
            head.setVisibility(View.VISIBLE);
            View content = parent.findViewById(R.id.content);
            content.setVisibility(View.GONE);
            View topLine = parent.findViewById(R.id.v_line);
            View v_line2 = parent.findViewById(R.id.v_line2);
            v_line2.setVisibility(View.GONE);
            TextView tv_title = (TextView) parent.findViewById(R.id.tv_title);
            // The loop index is copied into a final local so the anonymous click listener can read
            // it.
            final int finalI = i;
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putBoolean("isRequest", true);
                
                    if(finalI == 0){
                        b.putInt("IKEY_SEARCH_TYPE",0);
                    }else{
                        b.putInt("IKEY_SEARCH_TYPE",1);
                    }
                
                    ActivityUtils.startNewActivity(context, SearchListActivity.class, b);
                }
            });
            // The first row hides its top line, so no divider sits above the list.
            if(i == 0) {
                topLine.setVisibility(View.GONE);
                tv_title.setText("查看项目");
            }else{
                tv_title.setText("查看日记");
            }
            ll_container.addView(parent);
        }
    }

    /**
     * A null info, or both lists null or empty, shows the no-result panel with key. Otherwise
     * project rows come first, then diary rows, and in each group only the first row turns its
     * header on and gets a "view all" title. Example: 3 projects and no diaries give 3 project
     * rows, the first with the header.
     */
    private void updateContent(SearchResult info){
        ll_container.removeAllViews();
        if(info == null){
            setNoResult(key);
        }else {
            List<SearchResult.Project> projects = info.getItemList();
            List<SearchResult.Diary> diarys = info.getDiarybookList();
            if((projects!=null && !projects.isEmpty()) || (diarys!=null && !diarys.isEmpty())){
                setResult();
                if(projects!=null){
                    for(int i=0;i<projects.size();i++){
                        View parent = mInflater.inflate(R.layout.search_list_item, null);
    
                        View head = parent.findViewById(R.id.ll_head);
                        View topLine = parent.findViewById(R.id.v_line);
                        TextView tv_title = (TextView) parent.findViewById(R.id.tv_title);

                        tv_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                // key is read when clicked, so it is the most recent query passed
                                // to requestList.
                                b.putString("keyword", key);
                                b.putBoolean("isRequest",true);
                                b.putInt("IKEY_SEARCH_TYPE",0);
                                ActivityUtils.startNewActivity(context, SearchListActivity.class, b);
                            }
                        });
                        if(i == 0) {
                            head.setVisibility(View.VISIBLE);
                            topLine.setVisibility(View.GONE);
                            tv_title.setText("查看全部相关项目");
                        }
                        SearchResult.Project project = projects.get(i);
                        SelectableRoundedImageView image = (SelectableRoundedImageView) parent.findViewById(R.id.iv_image);
                        TextView tv_name = (TextView) parent.findViewById(R.id.tv_name);
                        TextView tv_price = (TextView) parent.findViewById(R.id.tv_price);
                        TextView tv_original_price = (TextView) parent.findViewById(R.id.tv_original_price);
                        TextView tv_sale_number = (TextView) parent.findViewById(R.id.tv_sale_number);
                        TextView tv_address = (TextView) parent.findViewById(R.id.tv_address);
    
                        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, project.getImageURL()), image, R.mipmap.default_image);
                        tv_name.setText(project.getTitle());
                        // Prices are prefixed with "¥" and the sale count with "已售", each passed
                        // through FormatData.format.
                        tv_price.setText("¥" + FormatData.format(project.getPrice()));
                        tv_original_price.setText("¥" + FormatData.format(project.getMarketPrice()));
                        tv_sale_number.setText("已售" + FormatData.format(project.getSaled()));
                        tv_address.setText(project.getCity());
                        ll_container.addView(parent);
                    }
                }
                if(diarys!=null){
                    for(int i=0;i<diarys.size();i++){
                        View parent = mInflater.inflate(R.layout.search_list_item_diary, null);
    
                        View head = parent.findViewById(R.id.ll_head);
                        View topLine = parent.findViewById(R.id.v_line);
                        TextView tv_title = (TextView) parent.findViewById(R.id.tv_title);

                        tv_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString("keyword", key);
                                b.putBoolean("isRequest",true);
                                b.putInt("IKEY_SEARCH_TYPE",1);
                                ActivityUtils.startNewActivity(context, SearchListActivity.class, b);
                            }
                        });
                        if(i == 0) {
                            // The first diary row is set visible, and its header is shown as well.
                            parent.setVisibility(View.VISIBLE);
                            head.setVisibility(View.VISIBLE);
                            topLine.setVisibility(View.GONE);
                            tv_title.setText("查看全部相关日记");
                        }
                        SearchResult.Diary diary = diarys.get(i);
                        SelectableRoundedImageView image = (SelectableRoundedImageView) parent.findViewById(R.id.iv_image);
                        TextView tv_name = (TextView) parent.findViewById(R.id.tv_name);
                        TextView tv_price = (TextView) parent.findViewById(R.id.tv_price);
                        TextView tv_time = (TextView) parent.findViewById(R.id.tv_time);
                        TextView tv_address = (TextView) parent.findViewById(R.id.tv_address);
    
                        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getPostOperationImg()), image, R.mipmap.default_image);
                        tv_name.setText(diary.getName());
                        // The diary count is wrapped as "共" + count + "篇".
                        tv_price.setText("共" + FormatData.format(diary.getDiaryCount()) + "篇");
                        tv_address.setText(diary.getHospitalName());
                        tv_time.setText(DateFormat.toYearOfDay7(diary.getOperationDate()));
                        ll_container.addView(parent);
                    }
                }
            }else{
                setNoResult(key);
            }
        }
    }


    /**
     * The parameter hides the field of the same name. Example: " a b " becomes "ab", which is
     * stored in this.key; text that is empty after stripping shows the default rows and sends
     * nothing.
     */
    private void requestList(String key){
        key = key.replaceAll(" ","");
        this.key = key;
        // A final copy of the stripped query, so the callback can check it against the field.
        final String query = key;
        if(TextUtils.isEmpty(key)){
            setDefaultData();
        }else {
            // Sends a GET whose URL is built from the stripped key.
            mRequest.performRequest(Method.GET, RequestApi.geSearchUrl("3", "1", key, true, true), new RequestListener2() {
    
                @Override
                public void onSuccess(int requestCode, String json) {
                    // A reply for a query no longer in the field (typed on, cleared, or the screen
                    // is gone) is dropped, so it cannot replace newer rows.
                    if(etContent == null || !query.equals(etContent.getText().toString().replaceAll(" ",""))){
                        return;
                    }
                    // If parsing gives null, updateContent shows the no-result panel.
                    SearchResult info = GsonUtils.fromJson(json, SearchResult.class);
                    updateContent(info);
                }
    
                @Override
                public void onFailure(int requestCode, String json, ErrorInfo errorInfo) {
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen loses focus.
        KeyBoardUtils.closeKeybord(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending delayed search so it cannot run after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


}
