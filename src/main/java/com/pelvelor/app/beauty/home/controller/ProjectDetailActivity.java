/*
 * Shows one project's detail. onCreateProxy builds three tabbed pages over a pager, wires the
 * collect checkbox and then calls request. The reply to request fills the header texts, the
 * banner, the tags and the first page. The project id comes from the launching intent and reaches
 * the question and case pages before they are shown. The detail page gets its text and image only
 * when the reply arrives. Collecting and booking need a logged-in user and otherwise open the
 * login screen. A failed request changes nothing on screen.
 */
package com.pelvelor.app.beauty.home.controller;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragmentActivity;
import com.pelvelor.app.beauty.common.TabAdapter;
import com.pelvelor.app.beauty.diary.controller.ProjectDetailConfirmActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.home.ProjectDetail;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.ViewHelper;
import com.pelvelor.app.beauty.widget.FlowLayout;
import com.pelvelor.app.beauty.widget.Kanner;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailActivity extends CommonFragmentActivity {


    @Bind(R.id.fl_tags)
    FlowLayout mFlowTags;

    @Bind(R.id.kanner)
    Kanner mKanner;

    @Bind(R.id.tab)
    TabLayout tl_tabs;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_old_price)
    TextView tvOldPrice;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @Bind(R.id.tv_sale)
    TextView tvSale;
    @Bind(R.id.ll_phone_consult)
    LinearLayout llPhoneConsult;
    @Bind(R.id.ll_chat_consult)
    LinearLayout llChatConsult;
    @Bind(R.id.tv_appoint_price)
    TextView tvAppointPrice;
    @Bind(R.id.tv_hospital_price)
    TextView tvHospitalPrice;
    @Bind(R.id.cb_collect)
    CheckBox cbCollect;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.activity_project)
    LinearLayout activityProject;


    private TabAdapter mTabAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private ProjectDetailItemFragment mProjectDetailItemFragment;
    private QuestionFragment mQuestionFragment;
    private CaseFragment mCaseFragment;

    private String id;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_detail);
        // If the extra is absent, id stays null and is passed on as null to the pages and to every
        // request.
        id = getIntent().getStringExtra("IKEY_PROJECT_DETAIL_ID");


        // Strike-through is added to the flags the paint already has, such as anti-aliasing.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tl_tabs.setTabMode(TabLayout.MODE_FIXED);
        // Titles and fragments are added in the same order, so tab i is titled mTitles[i] and
        // shows fragments[i]. Reordering one list without the other mislabels the tabs.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("项目详情");
        mTitles.add("常见问题");
        mTitles.add("相关案例");

        mProjectDetailItemFragment = new ProjectDetailItemFragment();
        mQuestionFragment = new QuestionFragment();
        // QuestionFragment builds its request URL from this id as soon as its view is created, so
        // the id must be set before the pager shows the page.
        mQuestionFragment.setId(id);
        mCaseFragment = new CaseFragment();
        mCaseFragment.setId(id);

        fragments.add(mProjectDetailItemFragment);
        fragments.add(mQuestionFragment);
        fragments.add(mCaseFragment);


        mTabAdapter = new TabAdapter(getSupportFragmentManager(), fragments, mTitles);

        vp_pager.setAdapter(mTabAdapter);    //给ViewPager设置适配器

        // setupWithViewPager builds the tabs from the pager's adapter, which is why the adapter is
        // set on the pager first.
        tl_tabs.setupWithViewPager(vp_pager);//将TabLayout和ViewPager关联起来。

        mKanner.setAuto(false);


        // A CheckBox flips its own checked state before this listener runs. When the user is
        // logged out, the flip is undone so the box keeps showing the server's state.
        cbCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginState.isLogin(context)) {
                    cbCollect.setChecked(!cbCollect.isChecked());
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                } else {
                    collect();
                }
            }
        });
        request();


    }


    /**
     * Sends the collect or uncollect request and flips the box only when the server accepts.
     * Example: an uncollected project is tapped and the box has already become checked. The first
     * step unchecks it again, so !isChecked() is true and the URL asks to collect. On success the
     * box becomes checked with the 已收藏 label; on failure it stays unchecked.
     */
    void collect() {

        cbCollect.setChecked(!cbCollect.isChecked());
        mRequest.performRequest(Method.GET, RequestApi.getCollectProjectUrl(!cbCollect.isChecked(), id), new RequestListener2() {
            @Override
            public void onSuccess(int code, String result) {
                cbCollect.setChecked(!cbCollect.isChecked());
                if(cbCollect.isChecked()){
                    cbCollect.setText("已收藏");
                }else{
                    cbCollect.setText("收藏");
                }
            }

            @Override
            public void onFailure(int code, String result, ErrorInfo error) {
            }
        });
    }


    /**
     * The clicked view's id picks the action. Booking needs login and passes the project id to the
     * confirm screen under IKEY_ID, while phone and chat consult go straight to Pager.
     */
    @OnClick({R.id.btn_confirm, R.id.ll_chat_consult, R.id.ll_phone_consult})
    void onConfirm(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (!LoginState.isLogin(context)) {
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putString("IKEY_ID", id);
                    ActivityUtils.startNewActivity(context, ProjectDetailConfirmActivity.class, b);
                }
                break;
            case R.id.ll_phone_consult:
                Pager.startCall(context);
                break;
            case R.id.ll_chat_consult:
                Pager.startCustomer(context);
                break;
        }
    }


    public void request() {
        // All view updates below happen only on success, so on failure the views keep the text the
        // layout gave them.
        mRequest.performRequest(Method.GET, RequestApi.getProjectDetailUrl(id), new RequestListener2() {

            @Override
            public void onSuccess(int code, String result) {
                ProjectDetail info = GsonUtils.fromJson(result, ProjectDetail.class);
                mProjectDetailItemFragment.setData(info.getDescription(), info.getDetailImageURL());

                List<String> imgs = new ArrayList<String>();
                for (int i = 0; i < info.getBannerURLs().size(); i++) {
                    imgs.add(ImageUrl.getImageUrl(context, info.getBannerURLs().get(i)));
                }
                mKanner.setImagesUrl(imgs);

                tvName.setText(info.getTitle());
                tvPrice.setText(FormatData.format(info.getPrice()));
                // The old, appointment and hospital prices get a ¥ prefix, while tvPrice shows the
                // bare formatted number.
                tvOldPrice.setText("¥" + FormatData.format(info.getMarketPrice()));

                tvAddress.setText(info.getCity());
                tvSaleNumber.setText("已售" + FormatData.format(info.getSaled()));
                tvSale.setText("预约" + FormatData.format(info.getAppointed()));
                tvAppointPrice.setText("¥" + FormatData.format(info.getAppointPrice()));
                try {
                    // The hospital price is the price minus the appointment price: "1000" and
                    // "200" give 800, shown as ¥ plus its formatted value. If either string is not
                    // a number, the exception is swallowed and tvHospitalPrice keeps its previous
                    // text.
                    double price = Double.parseDouble(info.getPrice()) - Double.parseDouble(info.getAppointPrice());
                    tvHospitalPrice.setText("¥" + FormatData.format(price));
                } catch (NumberFormatException e) {
                }
                // Setting the checked state in code does not fire the click listener, so this sync
                // sends no collect request.
                cbCollect.setChecked(info.isCollected());
                if(info.isCollected()){
                    cbCollect.setText("已收藏");
                }else{
                    cbCollect.setText("收藏");
                }
                ViewHelper.setFlowLayout(info.getTags(), mFlowTags);
            }

            @Override
            public void onFailure(int code, String result, ErrorInfo error) {
            }
        });
    }
}
