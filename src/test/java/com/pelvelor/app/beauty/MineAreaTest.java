package com.pelvelor.app.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvelor.app.beauty.chat.LoginChatActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.mine.controller.CollectDiaryFragment;
import com.pelvelor.app.beauty.mine.controller.CollectPostingsFragment;
import com.pelvelor.app.beauty.mine.controller.CollectProjectFragment;
import com.pelvelor.app.beauty.mine.controller.MyAppointmentActivity;
import com.pelvelor.app.beauty.mine.controller.MyCollectActivity;
import com.pelvelor.app.beauty.mine.controller.SuccessAppointmentFragment;
import com.pelvelor.app.beauty.mine.controller.ToBeAppointmentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineAreaTest extends Harness {

    /** Opens the mine tab of the main screen, taps the entry and answers the screen it starts. */
    private static <T extends Activity> T fromMineTab(int entryId, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entryId).performClick();
        return follow(main, cls);
    }

    private static ListView list(FragmentActivity host, Class<? extends Fragment> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.lv_list);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static ListAdapter rows(ListView lv) {
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /** Row i as the list draws it. */
    private static View row(ListView lv, int i) {
        return rows(lv).getView(i, null, lv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the list's 加载更多 footer. */
    private static void loadMore(ListView lv) {
        ViewGroup footer = (ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        footer.getChildAt(0).performClick();
    }

    @Test
    public void collectionsListPageUncollectAndOpen() throws Exception {
        String token = login("13800000001");
        for (int i = 4; i <= 14; i++) {
            http("GET", "/api/v1/item/" + i + "/collect", token, null);
        }
        MyCollectActivity host = fromMineTab(R.id.ll_collect, MyCollectActivity.class);

        ListView projects = list(host, CollectProjectFragment.class);
        waitFor(() -> rows(projects).getCount() == 10);
        loadMore(projects);
        waitFor(() -> rows(projects).getCount() == 14);
        projects.performItemClick(null, 1, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("14", detail.getStringExtra("IKEY_PROJECT_DETAIL_ID"));

        ListView diaries = list(host, CollectDiaryFragment.class);
        waitFor(() -> rows(diaries).getCount() == 3);
        row(diaries, 0).findViewById(R.id.cb_collect).performClick();
        waitFor(() -> rows(diaries).getCount() == 2);
        assertFalse(http("GET", "/api/v1/diarybookCollect/list", token, null)[1].contains("\"id\":\"5\""));

        ((ViewPager) host.findViewById(R.id.vp_pager)).setCurrentItem(2);
        ListView posts = list(host, CollectPostingsFragment.class);
        waitFor(() -> rows(posts).getCount() == 2);
        row(posts, 0).findViewById(R.id.cb_collect).performClick();
        waitFor(() -> rows(posts).getCount() == 1);
        assertFalse(http("GET", "/api/v1/topicCollect/list", token, null)[1].contains("\"id\":\"2\""));
    }

    @Test
    public void appointmentsByStatusCallAndChat() throws Exception {
        String token = login("13800000001");
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null);
        MyAppointmentActivity host = fromMineTab(R.id.tv_appointment, MyAppointmentActivity.class);
        ListView toBe = list(host, ToBeAppointmentFragment.class), done = list(host, SuccessAppointmentFragment.class);
        waitFor(() -> rows(toBe).getCount() == 2 && rows(done).getCount() == 2);
        String pending = http("GET", "/api/v1/user/orderAppointList?status=1", token, null)[1];
        String booked = http("GET", "/api/v1/user/orderAppointList?status=2", token, null)[1];
        for (int i = 0; i < 2; i++) {
            assertTrue(pending.contains(text(row(toBe, i), R.id.tv_order_code)));
            assertTrue(booked.contains(text(row(done, i), R.id.tv_order_code)));
        }
        assertEquals("已预约", text(row(done, 0), R.id.tv_subscribe));

        row(toBe, 0).findViewById(R.id.ll_phone_consult).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", ((TextView) ask.findViewById(R.id.textview_message)).getText().toString());
        ask.findViewById(R.id.textview_ok).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        row(done, 1).findViewById(R.id.ll_chat_consult).performClick();
        assertEquals(LoginChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
