/*
 * Base search screen that sets the search layout, switches the top bar between showing and hiding
 * the back icon, and toggles between a scrolling results area and a no-result panel. Fields marked
 * with @Bind are filled by the matching binder, and both the back icon and the cancel text close
 * the screen. Subclasses add the search behaviour and draw rows with the inflater created here.
 */
package com.pelvelor.app.beauty.search.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;

public class SearchActivity extends CommonActivity{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.rl_search)
    LinearLayout rlSearch;
    @Bind(R.id.tv_no_result)
    TextView tv_no_result;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;

    @Bind(R.id.v_no_result)
    View v_no_result;
    @Bind(R.id.sc_content)
    ScrollView sc_content;
    /**
     * Created in onCreateProxy, so a subclass must call super.onCreateProxy before it inflates
     * rows.
     */
    protected LayoutInflater mInflater;
    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_project);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * When the back icon is hidden, the edit text gets a left margin of the h_12 dimension in its
     * place; when shown, the margin is zero.
     */
    public void setShowBack(boolean isShow){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etContent.getLayoutParams();
        if(isShow){
            ivBack.setVisibility(View.VISIBLE);
            params.setMargins(0,0,0,0);
        }else{
            ivBack.setVisibility(View.GONE);
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.h_12),0,0,0);
        }
        // The changed params are set back on the view so the new margin takes effect.
        etContent.setLayoutParams(params);
        
    }

    @OnClick({R.id.iv_back,R.id.tv_cancel})
    void onClickView(View v){
        // Both ids finish the screen; clicks from any other id do nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Shows the no-result panel, hides the results, and formats s into the no_result string.
     */
    void setNoResult(String s){
        v_no_result.setVisibility(View.VISIBLE);
        sc_content.setVisibility(View.GONE);
        tv_no_result.setText(String.format(getString(R.string.no_result), s));

    }
    /**
     * Reverses setNoResult: hides the no-result panel and shows the results scroll area.
     */
    void setResult(){
        v_no_result.setVisibility(View.GONE);
        sc_content.setVisibility(View.VISIBLE);
    }
}
