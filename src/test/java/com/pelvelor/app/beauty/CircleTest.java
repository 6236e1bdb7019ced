package com.pelvelor.app.beauty;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvelor.app.beauty.circle.CircleDetailActivity;
import com.pelvelor.app.beauty.circle.PublishDetailActivity;
import com.pelvelor.app.beauty.mine.controller.MyCommunityActivity;
import com.pelvelor.app.beauty.model.TopicListBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the circle tab, circle detail, a topic, publishing a post, all and my circles. */
public class CircleTest extends Harness {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The footer the pull-to-refresh view shows under its content ("加载更多"). */
    private static View footer(View scroll) {
        return ((ViewGroup) ((ViewGroup) scroll).getChildAt(0)).getChildAt(2);
    }

    private static Intent next(Class<?> cls) {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void circleTabShowsCirclesAndTopicsPagesAndReloadsOnUpdate() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getSupportFragmentManager().findFragmentByTag("美圈").getView();
        LinearLayout strip = root.findViewById(R.id.ll_container);
        RecyclerView grid = root.findViewById(R.id.rv_circle);
        waitFor(() -> strip.getChildCount() == 5 && grid.getAdapter() != null);
        assertEquals("瘦脸圈", text(strip.getChildAt(1), R.id.tv_name));
        assertEquals("4篇帖子", text(strip.getChildAt(1), R.id.tv_post_count));
        strip.getChildAt(1).performClick();
        assertEquals("2", next(CircleDetailActivity.class).getStringExtra("IKEY_CIRCLE_DETAIL_ID"));

        assertEquals(15, grid.getAdapter().getItemCount());
        View more = footer(root.findViewById(R.id.scroll));
        more.performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 18);
        assertEquals(View.GONE, more.getVisibility());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        TopicListBean first = (TopicListBean) next(PublishDetailActivity.class).getSerializableExtra("detail");
        assertEquals(text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_intro), first.getContent());

        root.findViewById(R.id.ll_more).performClick();
        assertEquals("IKEY_ALL_CIRCLE", next(MyCommunityActivity.class).getStringExtra("IKEY_CIRCLE_TYPE"));

        String token = login("13800000002");
        http("POST", "/api/v1/circle/topic", token, "circleId=3&content=新的帖子");
        main.sendBroadcast(new Intent("update"));
        waitFor(() -> grid.getAdapter().getItemCount() == 15 && grid.findViewHolderForAdapterPosition(0) != null
                && "新的帖子".equals(text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_intro)));
        assertEquals("6篇帖子", text(strip.getChildAt(2), R.id.tv_post_count));
    }
}
