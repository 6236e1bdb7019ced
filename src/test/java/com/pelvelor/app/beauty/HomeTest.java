package com.pelvelor.app.beauty;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.easeui.HuanXinHelper;
import com.pelvelor.app.beauty.chat.ChatActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, web pages and the expert chat. */
public class HomeTest extends Harness {

    /**
     * Replaced on every home() call; next() reads the activities this instance asked to start.
     */
    private MainActivity main;

    /**
     * The home fragment is found by its tag. Both the diary container and the banner load on other
     * threads, so the wait needs both to have children.
     */
    private View home() {
        main = start(MainActivity.class, null);
        View root = main.getSupportFragmentManager().findFragmentByTag("首页").getView();
        LinearLayout list = root.findViewById(R.id.ll_container);
        waitFor(() -> list.getChildCount() > 0 && banner(root, R.id.image_gallery).getAdapter().getCount() > 0);
        return root;
    }

    @Test
    public void bannerPostersShortcutsSearchAndRefresh() throws Exception {
        View root = home();
        ViewPager banner = banner(root, R.id.image_gallery);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals("1", next(main, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));
        // Jumps to the third page without scrolling. After the looper has run, the pager's last
        // child is taken as that page, and its link must be a web page ending in /h5/about.
        banner.setCurrentItem(2, false);
        waitFor(() -> true);
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        assertTrue(next(main, WebActivity.class).getStringExtra("web_url").endsWith("/h5/about"));
        root.findViewById(R.id.iv_image02).performClick();
        assertEquals("2", next(main, DiaryDetailActivity.class).getStringExtra("IKEY_DIARY_DETAIL_ID"));

        AdapterView<?> grid = root.findViewById(R.id.gridview);
        Class<?>[] shortcuts = {BeautyDiaryActivity.class, LoginActivity.class, ProjectActivity.class, PrivateActivity.class};
        // The first four grid cells, in order, must open the diary list, login, projects and the
        // private page. Cell 1 leads to LoginActivity here because no one is logged in; the chat
        // test logs in first, and the same cell then leads to LoginChatActivity.
        for (int i = 0; i < 4; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            next(main, shortcuts[i]);
        }
        root.findViewById(R.id.tv_search).performClick();
        next(main, SearchAllActivity.class);

        // another client opens diary 1, then a pull on the list reloads its view count
        LinearLayout list = root.findViewById(R.id.ll_container);
        assertEquals("320", text(list.getChildAt(0), R.id.tv_look_count));
        http("GET", "/api/v1/diarybook/1", null, null);
        pull(root.findViewById(R.id.scroll_view));
        waitFor(() -> "321".equals(text(list.getChildAt(0), R.id.tv_look_count)));
    }

    @Test
    public void featuredDiariesPageOpenAndCollect() throws Exception {
        View root = home();
        LinearLayout list = root.findViewById(R.id.ll_container);
        // The first page holds 10 diaries. One load-more adds 3 (13 in all); a second finds
        // nothing and toasts no_data.
        assertEquals(10, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("小美", text(row, R.id.tv_name));
        assertEquals("消肿了，很自然。", text(row, R.id.tv_intro));
        assertEquals("玻尿酸 唇部", text(row, R.id.tv_tags));
        click(root, "加载更多");
        waitFor(() -> list.getChildCount() == 13);
        click(root, "加载更多");
        // The empty reply arrives on another thread, so the test first waits for any toast and
        // only then reads the latest one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(getString(R.string.no_data), toast());

        row.performClick();
        assertEquals("1", next(main, DiaryDetailActivity.class).getStringExtra("IKEY_DIARY_DETAIL_ID"));
        row.findViewById(R.id.iv_user_image).performClick();
        assertEquals("1", next(main, UserDetailActivity.class).getStringExtra("IKEY_USER_ID"));
        CheckBox collect = row.findViewById(R.id.cb_collect);
        assertEquals("3", collect.getText().toString());
        // Logged out, a tap opens LoginActivity and leaves the box unchecked.
        collect.performClick();
        next(main, LoginActivity.class);
        assertFalse(collect.isChecked());

        String token = login("13800000001");
        collect.performClick();
        waitFor(collect::isChecked);
        assertEquals("4", collect.getText().toString());
        assertTrue(http("GET", "/api/v1/diarybookCollect/list", token, null)[1].contains("\"id\":\"1\""));
        collect.performClick();
        waitFor(() -> !collect.isChecked());
        assertEquals("3", collect.getText().toString());
        assertFalse(http("GET", "/api/v1/diarybookCollect/list", token, null)[1].contains("\"id\":\"1\""));
    }

    @Test
    public void aDiaryPageAfterLeavingIsDropped() throws Exception {
        // Every request gets one diary back, but only after the latch is released. leave()
        // destroys the screen while its request waits, then lets the reply arrive; the test passes
        // if handling that late reply raises nothing.
        answer(200, "{\"diarybookList\":[{\"id\":\"1\"}]}");
        CountDownLatch gate = hold();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        leave(c, gate);
    }

    @Test
    public void webPageLoadsItsUrl() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/h5/terms";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.wv_web);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The chrome client is called by hand with a title, as a loaded page would call it, and
        // the title must then be visible in the window.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "服务条款");
        assertTrue(find(web.getWindow().getDecorView(), "服务条款") != null);
    }

    @Test
    public void expertChatLogsInOpensTheConversationAndSends() throws Exception {
        // Logging the chat helper out first makes the first round log in to chat itself.
        HuanXinHelper.getInstance().logout();
        login("13800000002");
        // Two rounds on fresh home screens. The first round sends two messages. The second must
        // find the same two messages for the same user without sending anything.
        for (int i = 0; i < 2; i++) {
            View root = home();
            AdapterView<?> grid = root.findViewById(R.id.gridview);
            grid.performItemClick(grid.getChildAt(1), 1, 1);
            LoginChatActivity chatLogin = follow(main, LoginChatActivity.class);
            // LoginChatActivity finishes once its chat login is done, and only then is its request
            // for ChatActivity followed.
            waitFor(chatLogin::isFinishing);
            ChatActivity chat = follow(chatLogin, ChatActivity.class);
            assertEquals("13800000002", chat.getIntent().getStringExtra("IKEY_CHAT_NAME"));
            assertTrue(find(chat.getWindow().getDecorView(), "13800000002") != null);
            assertEquals("13800000002", HuanXinHelper.getInstance().currentUser);
            ListView messages = chat.findViewById(R.id.lv_message);
            if (i == 0) {
                assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_empty).getVisibility());
                // Sending an empty field toasts a prompt and adds no message.
                tap(chat, R.id.btn_send);
                assertEquals("请输入消息内容", toast());
                assertEquals(0, messages.getCount());
                for (String message : new String[]{"你好", "想咨询丰唇"}) {
                    type(chat, R.id.et_message, message);
                    tap(chat, R.id.btn_send);
                    assertEquals("", text(chat, R.id.et_message));
                }
            }
            assertEquals(View.GONE, chat.findViewById(R.id.tv_empty).getVisibility());
            assertEquals(2, messages.getCount());
            assertEquals("你好", text(row(messages, 0), R.id.tv_content));
            assertEquals("想咨询丰唇", text(row(messages, 1), R.id.tv_content));
        }
        // The helper records the user whose conversations it loaded; it must be the logged-in
        // phone.
        assertEquals("13800000002", HuanXinHelper.getInstance().conversationsLoadedFor);
    }

    /** A finger pulling the view down from its top, as a pull to refresh. */
    static void pull(View v) {
        // Down at y 100, moves to 150 and then 450, up at 450, all at x 100 and 20 ms apart: a
        // 350-pixel drag downwards.
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 150, 450, 450};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
