/*
 * Shows a swipeable gallery of image URLs from the intent, opening at a given position and keeping
 * a position counter in step as pages change. A non-empty title from the extras fills the header.
 * The back button finishes, and the orientation button switches the screen while retinting the
 * header.
 */
package com.pelvelor.app.beauty.home.controller;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.widget.GalleryPhotoImage;

import java.util.List;

public class CommentGalleryActivity extends CommonActivity {
	@Bind(R.id.gpi_comment_gallery)
	GalleryPhotoImage galleryImage;
	@Bind(R.id.tv_imgindex_show)
	TextView tvIndexShow;
	@Bind(R.id.tv_comment_head_title)
	TextView tv_comment_head_title;
	@Bind(R.id.iv_change)
	ImageView iv_change;
	@Bind(R.id.rl_head)
	RelativeLayout rl_head;

	private String title;
	private int imgIndex;

	private List<String> imgList;

	@Override
	public void onCreateProxy(Bundle savedInstanceState) {
		setContentView(R.layout.activity_comment_gallery);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			title = b.getString("IKEY_COMMENT_GALLERY_TILTLE");
			// getInt gives 0 when the position is missing, so the gallery then opens on the first
			// image.
			imgIndex = b.getInt("IKEY_COMMENT_GALLERY_POSITION");
			imgList = b.getStringArrayList("IKEY_COMMENT_GALLERY_LIST");
		}
		// Runs after the extras are read because it uses title, imgList and imgIndex.
		initView();
	}

	private void initView() {
		if (!TextUtils.isEmpty(title)) {
			tv_comment_head_title.setText(title);
		}

		if (imgList != null) {
			galleryImage.setImageUrl(imgList);
		}
		setImgIndex(imgIndex);
		ViewPager viewPager = galleryImage.getViewPager();

		viewPager.setCurrentItem(imgIndex);
		galleryImage.setPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				setImgIndex(pos);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setImgIndex(int imgIndex) {
		// With no list or an empty one, the counter keeps its layout text. For example, index 2 of
		// 5 images is shown as 3 and 5 through the count_number format.
		int total = imgList != null ? imgList.size() : 0;
		if (imgList != null && total > 0) {
			String strIndexShow = String.format(getString(R.string.count_number), imgIndex + 1, total);
			tvIndexShow.setText(strIndexShow);
		}
	}

	@OnClick(R.id.iv_comment_gallery_back)
	void goBack() {
		finish();
	}

	// Toggles between landscape and portrait
	@OnClick(R.id.iv_change)
	void toggleOrientation() {
		// Any requested orientation other than landscape, including the default, is treated as
		// portrait, so from the default state the first tap goes landscape. Landscape gets a
		// partly transparent black header and portrait a fully transparent one.
		if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			rl_head.setBackgroundColor(Color.parseColor("#33000000"));
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			rl_head.setBackgroundColor(Color.parseColor("#00000000"));
		}
	}
}
