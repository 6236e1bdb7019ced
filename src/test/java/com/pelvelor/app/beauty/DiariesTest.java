/*
 * Robolectric tests for the beauty-diary home screen: its category grid, the hot and newest tabs
 * with paging, collect state kept after a load-more, and the category tags screen whose popup
 * switches category. The first test drives one flow in order, with the tab, shownRow and pick
 * helpers reaching into the pager, its lists and the popup. The second test builds the screen with
 * a latch from failLater, runs the main looper, and passes controller and latch to leave.
 */
package com.pelvelor.app.beauty;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvelor.app.beauty.home.controller.BeautyDiaryActivity;
import com.pelvelor.app.beauty.home.controller.BeautyDiaryTagsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Beauty diaries by category. */
public class DiariesTest extends Harness {

    /** The list of tab i of the pager, once its first page is shown. */
    private static ListView tab(View activityRoot, int i, boolean wait) {
        // Passing false switches the page at once, without a smooth scroll, so the fragment for
        // item i is used straight away.
        ViewPager pager = activityRoot.findViewById(R.id.vp_pager);
        pager.setCurrentItem(i, false);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.list);
        // With wait false the condition holds at once, so the list comes back even when it is
        // expected to stay empty (as for the newest tab of the category that has no diaries).
        waitFor(() -> !wait || rows(list) > 0);
        return list;
    }

    /** Shown row i (after the list's header), as the list draws it. */
    private static View shownRow(ListView list, int i) {
        // Child indexes count from the first visible position, and the +1 skips the header. For
        // example, with nothing scrolled, row 0 is child 1; with first visible position 3, row 5
        // is child 3.
        return list.getChildAt(i + 1 - list.getFirstVisiblePosition());
    }

    @Test
    public void categoriesHotNewestPagingAndCategoryPopup() throws Exception {
        BeautyDiaryActivity a = start(BeautyDiaryActivity.class, null);
        GridView grid = a.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(19, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_show_all).getVisibility());

        View root = a.getWindow().getDecorView();
        ListView hot = tab(root, 0, true);
        // The first page holds 10 rows, and a load-more brings the total to 14.
        assertEquals(10, rows(hot));
        assertEquals("形态很自然。", text(shownRow(hot, 0), R.id.tv_intro));
        // collect the first row, then a load-more rebinds it with the new state
        login("13800000001");
        CheckBox collect = shownRow(hot, 0).findViewById(R.id.cb_collect);
        assertEquals("1", collect.getText().toString());
        collect.performClick();
        waitFor(collect::isChecked);
        loadMore(hot);
        waitFor(() -> rows(hot) == 14);
        assertTrue(((CheckBox) shownRow(hot, 0).findViewById(R.id.cb_collect)).isChecked());
        // The count goes from 1 to 2 and the box stays checked after the load-more draws the row
        // again.
        assertEquals("2", text(shownRow(hot, 0), R.id.cb_collect));
        // A second load-more finds nothing left and only shows the no-data toast.
        loadMore(hot);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(getString(R.string.no_data), toast());

        ListView newest = tab(root, 1, true);
        assertEquals("消肿了，很自然。", text(shownRow(newest, 0), R.id.tv_intro));

        // Grid cell 10 opens the tags screen for that category, whose title names it.
        grid.performItemClick(grid.getChildAt(10), 10, 10);
        BeautyDiaryTagsActivity tags = follow(a, BeautyDiaryTagsActivity.class);
        TextView title = tags.findViewById(R.id.tv_head_title);
        assertEquals("皮肤管理", title.getText().toString());
        View tagsRoot = tags.getWindow().getDecorView();
        ListView tagHot = tab(tagsRoot, 0, true);
        assertEquals(2, rows(tagHot));
        assertEquals("皮肤水润了很多。", text(shownRow(tagHot, 0), R.id.tv_intro));

        // Category 12 in the popup changes the title, and the hot list reloads to a single row.
        pick(title, 12);
        assertEquals("植发", title.getText().toString());
        waitFor(() -> rows(tagHot) == 1 && "发际线终于回来了。".equals(text(shownRow(tagHot, 0), R.id.tv_intro)));
        // a category without diaries empties both lists
        pick(title, 16);
        // The newest tab is taken without waiting for rows, because this category is expected to
        // have none.
        ListView tagNewest = tab(tagsRoot, 1, false);
        // Both lists are empty once neither holds any intro text view.
        waitFor(() -> tagHot.findViewById(R.id.tv_intro) == null && tagNewest.findViewById(R.id.tv_intro) == null);
    }

    @Test
    public void aFailureAfterLeavingIsDropped() throws Exception {
        CountDownLatch gate = failLater();
        ActivityController<BeautyDiaryActivity> c = Robolectric.buildActivity(BeautyDiaryActivity.class).setup();
        // Runs the tasks queued on the main looper, so startup work has begun before leave gets
        // the latch.
        shadowOf(Looper.getMainLooper()).idle();
        leave(c, gate);
    }

    /** Taps the title, then category i in the popup it opens. */
    private static void pick(TextView title, int i) {
        title.performClick();
        // The popup the title opened is the latest popup the shadow application has recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The condition is already true, so the call does not wait on anything; it is made before
        // the popup grid's children are read.
        waitFor(() -> true);
        GridView list = popup.getContentView().findViewById(R.id.gv_list);
        list.performItemClick(list.getChildAt(i), i, i);
        // Picking a category has to dismiss the popup.
        assertFalse(popup.isShowing());
    }
}
