/*
 * Shows one private project's details, identified by an id read from the launching intent.
 * onCreateProxy sets the layout, stores the id, turns off the banner's auto setting and then calls
 * request, which needs the id to build its GET URL. When the reply arrives, onSuccess fills the
 * banner with banner images, a card pager with doctor images, the description text and a stack of
 * WebViews with detail images. onConfirm handles all four clickable views by id: back closes the
 * screen, call and customer hand off to Pager, and the appointment button opens
 * AppointmentActivity with the same id or sends the user to login first.
 */
package com.pelvelor.app.beauty.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.card2.CardFragmentPagerAdapter;
import com.pelvelor.app.beauty.card2.CardPagerAdapter;
import com.pelvelor.app.beauty.card2.ShadowTransformer;
import com.pelvelor.app.beauty.common.CommonFragmentActivity;
import com.pelvelor.app.beauty.common.ImageAsyAdapter;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.home.PrivateDetail;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.LongImageUtils;
import com.pelvelor.app.beauty.widget.Kanner;

import java.util.ArrayList;
import java.util.List;

public class PrivateDetailActivity extends CommonFragmentActivity {

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.kanner)
    Kanner mKanner;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @Bind(R.id.btn_appointment)
    Button btnAppointment;
    @Bind(R.id.activity_project)
    FrameLayout activityProject;


    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;
    private ImageAsyAdapter mImageAsyAdapter;
    /**
     * Project id from the intent extra; it is used in the detail URL and forwarded unchanged to
     * AppointmentActivity under the same key.
     */
    private String id;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_private_detail);
        id = getIntent().getStringExtra("IKEY_PROJECT_DETAIL_ID");
        mKanner.setAuto(false);
        request();
    }

    @OnClick({R.id.iv_head_left, R.id.call, R.id.customer, R.id.btn_appointment})
    void onConfirm(View view) {
        switch (view.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.call:
                Pager.startCall(context);
                break;
            case R.id.customer:
                Pager.startCustomer(context);
                break;
            case R.id.btn_appointment:
                // Signed-in users reach the appointment screen; others are sent to LoginActivity
                // instead, and the appointment screen is not opened.
                if (LoginState.isLogin(context)){
                    Intent mIntent=new Intent(context,AppointmentActivity.class);
                    mIntent.putExtra("IKEY_PROJECT_DETAIL_ID",id);
                    startActivity(mIntent);
                }else {
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                }
                break;
        }
    }


    public void request() {
        mRequest.performRequest(Method.GET, RequestApi.getPrivateDetailUrl(id), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                PrivateDetail info = GsonUtils.fromJson(response, PrivateDetail.class);
                List<String> images = new ArrayList<>();
                // Each banner path is turned into a full image URL by ImageUrl before it goes to
                // the carousel, keeping the server's order.
                for (int i = 0; i < info.getBannerURLs().size(); i++) {
                    images.add(ImageUrl.getImageUrl(context, info.getBannerURLs().get(i)));
                }
                mKanner.setImagesUrl(images);
                List<String> doctor = new ArrayList<>();
                for (int i = 0; i < info.getDoctorImageURLs().size(); i++) {
                    doctor.add(ImageUrl.getImageUrl(context, info.getDoctorImageURLs().get(i)));
                }
                // Both card adapters are built from the same list of doctor image URLs.
                mCardAdapter = new CardPagerAdapter(doctor);
                mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
                        dpToPixels(2, context), doctor);

                mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
                mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);

                mViewPager.setAdapter(mCardAdapter);
                mViewPager.setPageTransformer(false, mCardShadowTransformer);
                // ViewPager keeps up to three pages on each side of the current one created;
                // starting from card 1, that means cards 0 to 4.
                mViewPager.setOffscreenPageLimit(3);

                // Starts on the second card; ViewPager clamps the index to the adapter's range, so
                // with one doctor image it shows card 0.
                mViewPager.setCurrentItem(1);

                mCardShadowTransformer.enableScaling(true);
                mFragmentCardShadowTransformer.enableScaling(true);

                tvDescription.setText(info.getDescription());

                List<String> detailImageURLs = info.getDetailImageURLs();
                // Each detail image is shown in its own WebView so long images render at full width
                for (int i = 0; i < detailImageURLs.size(); i++) {
                    View v = getLayoutInflater().inflate(R.layout.item_image, null);
                    WebView wv = (WebView) v.findViewById(R.id.webview_content);
                    LongImageUtils.setWeb(wv);
                    String html = LongImageUtils.getHtml(ImageUrl.getImageUrl(context, detailImageURLs.get(i)));
                    // The HTML is loaded with no base URL, so the image inside it must carry the
                    // full address that ImageUrl produced.
                    wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    // Rows are appended after whatever ll_container already holds.
                    ll_container.addView(v);
                }
            }

            @Override
            public void onFailure(int code, String response, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, without rounding: 2 dp at
     * density 3.0 gives 6.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }
}
