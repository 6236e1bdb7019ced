/*
 * Shows a swipeable first-run guide with one full-screen image page per entry in images and a row
 * of dot indicators marking the current page. onCreateProxy builds the pager first and then the
 * dots. The page listener keeps the dot row and the go button in step with the selected page. The
 * go button appears only on the last page and opens MainActivity, closing the guide.
 */
package com.pelvelor.app.beauty;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.adapter.CommonPagerAdapter;
import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.common.CommonActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends CommonActivity {
    private List<View> views;
    private List<ImageView> iv_dots;
    @Bind(R.id.ll_dot)
    LinearLayout ll_dot;
    @Bind(R.id.vp_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_go)
    ImageView tvGo;
    /**
     * Order here is page order, and the array's length sets both the page count and the dot count,
     * five of each.
     */
    private int[] images = {R.mipmap.bg_guide1, R.mipmap.bg_guide2,
            R.mipmap.bg_guide3, R.mipmap.bg_guide4, R.mipmap.bg_guide5};

    int normal = R.mipmap.ic_normal_dot;
    int select = R.mipmap.ic_select_dot;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.guide_activity);
        // 初始化界面
        initViewPager();
        // 初始化dots
        int count = images.length;
        iv_dots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageView iv_dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp, giving a 10 px gap between neighbouring dots.
            params.leftMargin = 5;
            params.rightMargin = 5;

            iv_dot.setImageResource(normal);
            ll_dot.addView(iv_dot, params);
            iv_dots.add(iv_dot);
        }

        // The pager opens on page 0 without a page change, so the first dot is lit here directly.
        iv_dots.get(0).setImageResource(select);
    }

    private void initViewPager() {
        views = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Set as the background, not the image source, so the CENTER_CROP scale type above
            // does not act on it.
            imageView.setBackgroundResource(images[i]);
            views.add(imageView);
        }
        viewPager.setAdapter(new CommonPagerAdapter(views));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With five images only position 4 shows the button; every other page hides it
                // again.
                if (position == views.size() - 1) {
                    tvGo.setVisibility(View.VISIBLE);
                } else {
                    tvGo.setVisibility(View.GONE);
                }
                // All dots are reset before the one at position is lit, so one dot is selected at
                // a time; iv_dots must hold one dot per page.
                for (int i = 0; i < iv_dots.size(); i++) {
                    iv_dots.get(i).setImageResource(normal);
                }
                iv_dots.get(position).setImageResource(select);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.tv_go)
    void goMainActivity() {
        ActivityUtils.startNewActivity(context, MainActivity.class);
        finish();
    }
}
