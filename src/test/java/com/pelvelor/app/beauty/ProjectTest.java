/*
 * Robolectric tests that drive the star-project list and the project detail screen against the
 * test backend reached through Harness, and assert on the texts, child counts and started intents
 * those screens produce. Screens load their data asynchronously, so most tests first call waitFor
 * on a visible result before they assert. The detail tests go from a logged-out user, whose
 * actions all lead to LoginActivity, to a user logged in with login(), whose collect and "useful"
 * taps are checked against the server with http() using the same token. Two tests prepare a reply
 * with answer() and a latch with hold() before they end the activity through leave().
 */
package com.pelvelor.app.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.diary.controller.ProjectDetailConfirmActivity;
import com.pelvelor.app.beauty.home.controller.ProjectActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.widget.PromptDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Star projects and the project detail. */
public class ProjectTest extends Harness {

    @Test
    public void starProjectsBannerPagingAndRows() {
        ProjectActivity a = start(ProjectActivity.class, null);
        LinearLayout rows = a.findViewById(R.id.container);
        ViewPager banner = banner(a.getWindow().getDecorView(), R.id.images);
        // Both the row list and the banner fill in asynchronously, so nothing below runs until the
        // container holds 10 rows and the banner adapter reports 2 pages.
        waitFor(() -> rows.getChildCount() == 10 && banner.getAdapter().getCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("玻尿酸丰唇 1ml", text(first, R.id.text_top));
        // The list shows the current price with a ¥ sign, while the detail header further down
        // shows it without one.
        assertEquals("¥3800", text(first, R.id.tv_price));
        assertEquals("¥5800", text(first, R.id.tv_old_price));
        assertEquals("已售126", text(first, R.id.tv_sale_number));
        // The first banner page opens project 5, not the first row's project, so the banner
        // carries ids of its own.
        banner.getChildAt(0).performClick();
        assertEquals("5", next(a, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));

        // Each tap on the load-more text inside the scroll view asks for one more page, and the
        // second page adds 2 rows, giving 12 in all.
        click(a.findViewById(R.id.scroll_view), "加载更多");
        waitFor(() -> rows.getChildCount() == 12);
        // Another page after the last one adds no rows; the screen reports it as a toast holding
        // the no_data string.
        click(a.findViewById(R.id.scroll_view), "加载更多");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(getString(R.string.no_data), toast());
        // Index 11 is the last row, which came from the second page, so its click must carry id
        // 12.
        rows.getChildAt(11).performClick();
        assertEquals("12", next(a, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));
    }

    @Test
    public void aPageAfterLeavingIsDropped() throws Exception {
        // The reply and the latch are set up before setup() because the activity starts its first
        // request during setup, and leave() needs both the controller and the latch.
        answer(200, "{}");
        CountDownLatch gate = hold();
        ActivityController<ProjectActivity> c = Robolectric.buildActivity(ProjectActivity.class).setup();
        leave(c, gate);
    }

    /**
     * Starts the detail for the given id and returns only once tv_name has text, so callers can
     * assert on the header at once.
     */
    private static ProjectDetailActivity detail(String id) {
        Bundle b = new Bundle();
        b.putString("IKEY_PROJECT_DETAIL_ID", id);
        ProjectDetailActivity a = start(ProjectDetailActivity.class, b);
        waitFor(() -> text(a, R.id.tv_name).length() > 0);
        return a;
    }

    /** The view of tab i, once it shows something. */
    private static View tab(Activity a, int i, int id) {
        ViewPager pager = a.findViewById(R.id.vp_pager);
        // Passing false switches the page without a smooth scroll, so the chosen fragment becomes
        // current immediately.
        pager.setCurrentItem(i, false);
        // This depends on the app's adapter returning the same fragment instance the pager shows;
        // if getItem built a new fragment on each call, its view would stay null and the wait
        // below would never be met.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        waitFor(() -> f.getView() != null && ((ViewGroup) f.getView().findViewById(id)).getChildCount() > 0);
        return f.getView();
    }

    @Test
    public void detailHeaderTabsAndLoggedOutActions() {
        ProjectDetailActivity a = detail("1");
        View root = a.getWindow().getDecorView();
        assertEquals("玻尿酸丰唇 1ml", text(root, R.id.tv_name));
        // Unlike the list row, the header price has no ¥ sign, while the old, appointment and
        // hospital prices keep one.
        assertEquals("3800", text(root, R.id.tv_price));
        assertEquals("¥5800", text(root, R.id.tv_old_price));
        assertEquals("¥500", text(root, R.id.tv_appoint_price));
        assertEquals("¥3300", text(root, R.id.tv_hospital_price));
        assertEquals("预约58", text(root, R.id.tv_sale));
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.fl_tags)).getChildCount());
        assertEquals(2, banner(root, R.id.kanner).getAdapter().getCount());
        // While logged out the collect box shows the uncollected label.
        assertEquals("收藏", text(root, R.id.cb_collect));

        View item = tab(a, 0, R.id.ll_container);
        assertEquals("进口玻尿酸，唇形自然饱满。", text(item, R.id.tv_description));
        WebView image = item.findViewById(R.id.webview_content);
        // The description tab loads its image into the WebView as HTML, so the test looks for the
        // detail image key in the data last passed to loadDataWithBaseURL.
        assertTrue(shadowOf(image).getLastLoadDataWithBaseURL().data.contains("s_item1_d"));
        ViewGroup questions = tab(a, 1, R.id.list).findViewById(R.id.list);
        assertEquals(2, questions.getChildCount());
        assertEquals("能维持多久？", text(questions.getChildAt(0), R.id.tv_title));
        // The label puts two spaces between the word and the bracketed count.
        assertEquals("有用  (4)", text(questions.getChildAt(0), R.id.tv_is_marked));
        // A "useful" tap while logged out opens LoginActivity instead of changing the count.
        questions.getChildAt(0).findViewById(R.id.tv_is_marked).performClick();
        next(a, LoginActivity.class);
        ViewGroup cases = tab(a, 2, R.id.list).findViewById(R.id.list);
        assertEquals(1, cases.getChildCount());
        assertEquals("小美", text(cases.getChildAt(0), R.id.tv_name));
        cases.getChildAt(0).performClick();
        assertEquals("1", next(a, DiaryDetailActivity.class).getStringExtra("IKEY_DIARY_DETAIL_ID"));

        // The click opens LoginActivity, and the checkbox must stay unchecked afterwards, so the
        // toggle the click would cause is not kept.
        root.findViewById(R.id.cb_collect).performClick();
        next(a, LoginActivity.class);
        assertFalse(((CheckBox) root.findViewById(R.id.cb_collect)).isChecked());
        root.findViewById(R.id.btn_confirm).performClick();
        next(a, LoginActivity.class);
        waitFor(() -> true);
        root.findViewById(R.id.ll_chat_consult).performClick();
        next(a, LoginActivity.class);
    }

    @Test
    public void detailCollectUsefulOnceCallAndBuy() throws Exception {
        String token = login("13800000001");
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null);
        ProjectDetailActivity a = detail("1");
        View root = a.getWindow().getDecorView();
        CheckBox collect = root.findViewById(R.id.cb_collect);
        // The logged-in user starts with this project collected, so the box is checked and shows
        // the collected label.
        assertTrue(collect.isChecked());
        assertEquals("已收藏", collect.getText().toString());
        // This is the first page of the user's collected projects; each collect change below is
        // checked against it on the server with the same token.
        String collected = "/api/v1/user/itemCollectList?pageNo=1&pageSize=10";
        collect.performClick();
        waitFor(() -> !collect.isChecked());
        assertEquals("收藏", collect.getText().toString());
        assertFalse(http("GET", collected, token, null)[1].contains("玻尿酸丰唇"));
        collect.performClick();
        waitFor(collect::isChecked);
        assertEquals("已收藏", collect.getText().toString());
        assertTrue(http("GET", collected, token, null)[1].contains("玻尿酸丰唇"));

        // "useful" counts once: a second tap sends nothing
        TextView useful = ((ViewGroup) tab(a, 1, R.id.list).findViewById(R.id.list)).getChildAt(1).findViewById(R.id.tv_is_marked);
        // The second question starts at 2; one tap must raise it to 3.
        assertEquals("有用  (2)", useful.getText().toString());
        useful.performClick();
        waitFor(() -> "有用  (3)".equals(useful.getText().toString()));
        useful.performClick();
        // A 500 ms pause gives any request from the second tap time to return. With no toast and
        // the server still reporting useful 3 and marked true, the second tap changed nothing.
        Thread.sleep(500);
        assertEquals(null, toast());
        assertTrue(http("GET", "/api/v1/item/1/faq", token, null)[1].contains("\"useful\":3,\"marked\":true"));

        root.findViewById(R.id.ll_phone_consult).performClick();
        // The phone consult asks for confirmation first, and the dialog shows the number it will
        // dial.
        PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打：400-800-1234 吗？", text(dialog.getWindow().getDecorView(), R.id.textview_message));
        dialog.findViewById(R.id.textview_ok).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        waitFor(() -> true);
        root.findViewById(R.id.btn_confirm).performClick();
        // Buying while logged in opens the confirm screen with the project id under a different
        // extra key, IKEY_ID.
        assertEquals("1", next(a, ProjectDetailConfirmActivity.class).getStringExtra("IKEY_ID"));
    }

    @Test
    public void repliesAfterLeavingTheDetailAreDropped() throws Exception {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("IKEY_PROJECT_DETAIL_ID", "1");
        // The controller is built here instead of through start() because leave() needs it.
        ActivityController<ProjectDetailActivity> c = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup();
        ViewPager pager = c.get().findViewById(R.id.vp_pager);
        Fragment faq = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // Only after the questions tab has rows can its second row be tapped below.
        waitFor(() -> faq.getView() != null && ((ViewGroup) faq.getView().findViewById(R.id.list)).getChildCount() > 0);
        ViewGroup questions = faq.getView().findViewById(R.id.list);
        // The reply and latch are prepared after the tab has loaded, so they apply only to the
        // requests that follow: the cases tab's diary request and the "useful" tap.
        answer(200, "[]");
        CountDownLatch gate = hold();
        // the questions tab brings the cases tab, which asks for its diaries; "useful" is tapped; the user leaves
        pager.setCurrentItem(1, false);
        // Idling the main looper runs the page change and the requests it starts before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        questions.getChildAt(1).findViewById(R.id.tv_is_marked).performClick();
        leave(c, gate);
    }
}
