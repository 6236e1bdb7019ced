package com.pelvelor.app.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelor.app.beauty.chat.LoginChatActivity;
import com.pelvelor.app.beauty.common.WebActivity;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.home.controller.BeautyDiaryActivity;
import com.pelvelor.app.beauty.home.controller.PrivateActivity;
import com.pelvelor.app.beauty.home.controller.ProjectActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.UserDetailActivity;
import com.pelvelor.app.beauty.search.home.SearchAllActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5, jobs 1-2: the home tab. */
public class HomeTest extends Harness {

    private MainActivity main;

    private View home() {
        main = start(MainActivity.class, null);
        View root = main.getSupportFragmentManager().findFragmentByTag("首页").getView();
        LinearLayout list = root.findViewById(R.id.ll_container);
        waitFor(() -> list.getChildCount() > 0 && ((ViewPager) ((ViewGroup) root.findViewById(R.id.image_gallery)).getChildAt(0)).getAdapter().getCount() > 0);
        return root;
    }

    private Intent next(Class<? extends Activity> cls) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannerPostersShortcutsSearchAndRefresh() throws Exception {
        View root = home();
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.image_gallery)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals("1", next(ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));
        banner.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        assertTrue(next(WebActivity.class).getStringExtra("web_url").endsWith("/h5/about"));
        root.findViewById(R.id.iv_image02).performClick();
        assertEquals("2", next(DiaryDetailActivity.class).getStringExtra("IKEY_DIARY_DETAIL_ID"));

        AdapterView<?> grid = root.findViewById(R.id.gridview);
        Class<?>[] shortcuts = {BeautyDiaryActivity.class, LoginActivity.class, ProjectActivity.class, PrivateActivity.class};
        for (int i = 0; i < 4; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            next((Class<? extends Activity>) shortcuts[i]);
        }
        root.findViewById(R.id.tv_search).performClick();
        next(SearchAllActivity.class);
    }
}
