package com.pelvelor.app.beauty;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvelor.app.beauty.home.controller.CommentGalleryActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen gallery. */
public class GalleryTest extends Harness {

    @Test
    public void galleryShowsImagesWithDotsAndCounter() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            urls.add("http://127.0.0.1:" + server.port() + "/images/s_d" + i);
        }
        Bundle b = new Bundle();
        b.putStringArrayList("IKEY_COMMENT_GALLERY_LIST", urls);
        // Position 1 is the second image: the counter reads "2/3" and dot 1 is the selected one.
        b.putInt("IKEY_COMMENT_GALLERY_POSITION", 1);
        b.putString("IKEY_COMMENT_GALLERY_TILTLE", "术后对比");
        CommentGalleryActivity a = start(CommentGalleryActivity.class, b);
        ViewGroup root = (ViewGroup) a.getWindow().getDecorView();
        ViewPager pager = a.findViewById(R.id.vp_gallery);
        ViewGroup dots = a.findViewById(R.id.ll_gallery_point);
        assertEquals("术后对比", text(root, R.id.tv_comment_head_title));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(root, R.id.tv_imgindex_show));
        assertDot(dots, 1);

        pager.setCurrentItem(2);
        // An already-true condition makes waitFor idle the main looper once, so the page-change
        // callbacks run before the counters are read.
        waitFor(() -> true);
        assertEquals("3/3", text(root, R.id.tv_imgindex_show));
        assertEquals("3/3", text(root, R.id.tv_image_count));
        assertDot(dots, 2);
        ImageView page = (ImageView) pager.getChildAt(pager.getChildCount() - 1);
        assertEquals(ImageView.ScaleType.FIT_CENTER, page.getScaleType());

        // After a tap on iv_change the activity must have requested landscape orientation.
        a.findViewById(R.id.iv_change).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }

    /**
     * Each dot is matched by the resource its drawable was made from: only the index given as
     * selected may be the yellow dot, and every other one must be the white dot.
     */
    private static void assertDot(ViewGroup dots, int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i == selected ? R.mipmap.point_yellow_pre : R.mipmap.point_white_nor, res);
        }
    }
}
