/*
 * Robolectric tests drive the app's circle screens against a backend reached through http(...),
 * whose element 0 the tests read as the status and element 1 as the body. They cover the main
 * tab's circle strip and topic grid, circle detail paging, the follow and collect toggles, topic
 * detail, publishing a post with tags and a photo, and the all and my circle lists. Several tests
 * use answer and the latch from hold to keep a reply pending while the UI changes, then release it
 * to check where a late reply lands. The private helpers open a screen and wait until it has
 * loaded before returning it.
 */
package com.pelvelor.app.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvelor.app.beauty.circle.CircleDetailActivity;
import com.pelvelor.app.beauty.circle.PublishDetailActivity;
import com.pelvelor.app.beauty.circle.PublishPostActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.MyCommunityActivity;
import com.pelvelor.app.beauty.mine.controller.UserDetailActivity;
import com.pelvelor.app.beauty.model.CircleDetail;
import com.pelvelor.app.beauty.model.TopicListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab, circle detail, a topic, publishing a post, all and my circles. */
public class CircleTest extends Harness {

    /**
     * Two accounts log in. The poster token is used only to add a topic near the end, while token
     * reads the collect list, so the collect tap is checked against the second account.
     */
    @Test
    public void circleTabShowsCirclesAndTopicsPagesAndReloadsOnUpdate() throws Exception {
        String poster = login("13800000002");
        String token = login("13800000004");
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Running the main looper lets the tab switch commit its fragment, so the lookup below
        // does not return null.
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getSupportFragmentManager().findFragmentByTag("美圈").getView();
        LinearLayout strip = root.findViewById(R.id.ll_container);
        RecyclerView grid = root.findViewById(R.id.rv_circle);
        // Loading is asynchronous, so the test waits until the strip has five children and the
        // grid has an adapter before reading either.
        waitFor(() -> strip.getChildCount() == 5 && grid.getAdapter() != null);
        assertEquals("瘦脸圈", text(strip.getChildAt(1), R.id.tv_name));
        assertEquals("4篇帖子", text(strip.getChildAt(1), R.id.tv_post_count));
        strip.getChildAt(1).performClick();
        // Strip child 1 is 瘦脸圈, and tapping it must pass the circle id as the string "2", not as a
        // number.
        assertEquals("2", next(main, CircleDetailActivity.class).getStringExtra("IKEY_CIRCLE_DETAIL_ID"));

        // The first page shows 15 topics. One footer tap must bring the total to 18 and hide the
        // footer, so a footer that stays visible after the last page fails here.
        assertEquals(15, grid.getAdapter().getItemCount());
        View more = scrollFooter(root.findViewById(R.id.scroll));
        more.performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 18);
        assertEquals(View.GONE, more.getVisibility());

        View card = grid.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        // The card tap passes the topic as a Serializable extra, whose content must match the text
        // shown on the card.
        TopicListBean first = (TopicListBean) next(main, PublishDetailActivity.class).getSerializableExtra("detail");
        assertEquals(text(card, R.id.tv_intro), first.getContent());
        CheckBox collect = card.findViewById(R.id.cb_collect);
        String count = collect.getText().toString();
        collect.performClick();
        // The collect reply is asynchronous, so the wait needs both the checked state and a
        // changed count before the count is compared.
        waitFor(() -> collect.isChecked() && !count.equals(collect.getText().toString()));
        assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(collect.getText().toString()));
        assertTrue(http("GET", "/api/v1/topicCollect/list", token, null)[1].contains(first.getContent()));

        root.findViewById(R.id.ll_more).performClick();
        // The more link reuses MyCommunityActivity, and the type extra selects the all-circles
        // mode.
        assertEquals("IKEY_ALL_CIRCLE", next(main, MyCommunityActivity.class).getStringExtra("IKEY_CIRCLE_TYPE"));

        // A new topic in circle 3 plus the update broadcast makes the tab reload. The grid falls
        // back to one page of 15 with the new topic first, and circle 3's count goes from 5 to 6.
        http("POST", "/api/v1/circle/topic", poster, "circleId=3&userId=2&content=新的帖子");
        main.sendBroadcast(new Intent("update"));
        waitFor(() -> grid.getAdapter().getItemCount() == 15 && grid.findViewHolderForAdapterPosition(0) != null
                && "新的帖子".equals(text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_intro)));
        assertEquals("6篇帖子", text(strip.getChildAt(2), R.id.tv_post_count));
    }

    /** The main screen on the 美圈 tab, once it shows the circles and topics. */
    private static View circleTab(ActivityController<MainActivity> c) {
        ((TabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        View root = c.get().getSupportFragmentManager().findFragmentByTag("美圈").getView();
        RecyclerView grid = root.findViewById(R.id.rv_circle);
        // The wait also requires a view holder at position 1, so callers can read the first two
        // cards straight away.
        waitFor(() -> ((ViewGroup) root.findViewById(R.id.ll_container)).getChildCount() == 5
                && grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        return root;
    }

    @Test
    public void aLateCollectChangesTheTappedTopicOnly() throws Exception {
        login("13800000004");
        RecyclerView grid = circleTab(Robolectric.buildActivity(MainActivity.class).setup()).findViewById(R.id.rv_circle);
        // The holder is captured before the click and then rebound to position 1, which stands in
        // for RecyclerView recycling the view while the request is pending.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        CheckBox collect = holder.itemView.findViewById(R.id.cb_collect);
        String count = collect.getText().toString();
        CheckBox second = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_collect);
        boolean secondChecked = second.isChecked();
        String secondCount = second.getText().toString();
        // A 200 reply with an empty JSON object is still taken as a successful collect, as the
        // final asserts show.
        answer(200, "{}");
        CountDownLatch gate = hold();
        collect.performClick();
        // the holder shows the second topic by the time the reply arrives
        grid.getAdapter().bindViewHolder(holder, 1);
        gate.countDown();
        settle();
        // Once the reply has landed, the rebound holder must still show topic 1's own checked
        // state and count. A reply written into whatever view the holder now shows would fail
        // here.
        assertEquals(secondChecked, collect.isChecked());
        assertEquals(secondCount, collect.getText().toString());
        grid.getAdapter().bindViewHolder(holder, 0);
        // Rebinding position 0 shows collected with count plus one, so the result was stored with
        // topic 0's data, not only in the view.
        assertTrue(collect.isChecked());
        assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(collect.getText().toString()));
    }

    @Test
    public void aCircleTappedWhileTheTabReloadsOpens() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        LinearLayout strip = circleTab(c).findViewById(R.id.ll_container);
        answer(200, "{}");
        CountDownLatch gate = hold();
        c.get().sendBroadcast(new Intent("update"));
        // The looper is run so the update receiver starts its reload, which the gate keeps
        // pending, before the circle is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        strip.getChildAt(1).performClick();
        // The strip keeps its earlier children during a pending reload, so child 1 still opens
        // circle "2".
        assertEquals("2", next(c.get(), CircleDetailActivity.class).getStringExtra("IKEY_CIRCLE_DETAIL_ID"));
        // a reply after the user has left the app
        leave(c, gate);
    }

    private static CircleDetailActivity detail(String id) {
        Bundle b = new Bundle();
        b.putString("IKEY_CIRCLE_DETAIL_ID", id);
        CircleDetailActivity a = start(CircleDetailActivity.class, b);
        // At least one topic row means the detail request has returned.
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.ll_container)).getChildCount() > 0);
        return a;
    }

    private static View row(CircleDetailActivity a, int i) {
        // ViewGroup.getChildAt returns null for an index past the last row.
        return ((ViewGroup) a.findViewById(R.id.ll_container)).getChildAt(i);
    }

    @Test
    public void circleDetailShowsPagesFollowsAndCollects() throws Exception {
        String other = login("13800000005");
        // Seven extra topics in circle 2, which is seeded with 4, give the 11 asserted below and
        // push the newest seeded topic down to row 7.
        for (int i = 0; i < 7; i++) {
            http("POST", "/api/v1/circle/topic", other, "circleId=2&userId=5&content=帖子" + i);
        }
        String token = login("13800000004");
        CircleDetailActivity a = detail("2");
        assertEquals("瘦脸圈", text(a.findViewById(R.id.scroll_view), R.id.tv_user_name));
        assertEquals("11帖子", text(a.findViewById(R.id.scroll_view), R.id.tv_post));
        assertEquals("2粉丝", text(a.findViewById(R.id.scroll_view), R.id.tv_fans));
        assertEquals("瘦脸针、线雕、吸脂", text(a.findViewById(R.id.scroll_view), R.id.tv_intro));
        ViewGroup list = a.findViewById(R.id.ll_container);
        // The first page holds 10 rows. One footer tap adds the 11th, and a second tap finds
        // nothing, so the footer hides, the no_data toast shows and the count stays 11.
        assertEquals(10, list.getChildCount());
        View more = scrollFooter(a.findViewById(R.id.scroll_view));
        more.performClick();
        waitFor(() -> list.getChildCount() == 11);
        more.performClick();
        waitFor(() -> more.getVisibility() == View.GONE);
        assertEquals(a.getString(R.string.no_data), toast());
        assertEquals(11, list.getChildCount());

        TextView follow = a.findViewById(R.id.fb_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Follow toggles: the label flips to 已关注 and the circle appears in the attention list,
        // then a second tap reverts both.
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(http("GET", "/api/v1/circleAttention/list", token, null)[1].contains("瘦脸圈"));
        follow.performClick();
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertFalse(http("GET", "/api/v1/circleAttention/list", token, null)[1].contains("瘦脸圈"));

        View seeded = row(a, 7);
        assertEquals("瘦脸针打完两周", text(seeded, R.id.tv_intro));
        assertEquals("阿杰", text(seeded, R.id.tv_name));
        CheckBox collect = seeded.findViewById(R.id.cb_collect);
        // The seeded topic starts at 2 collects. A collect moves it to 3 and an uncollect moves it
        // back to 2, each checked in the server list as well as on screen.
        assertEquals("2", collect.getText().toString());
        collect.performClick();
        waitFor(() -> collect.isChecked() && "3".equals(collect.getText().toString()));
        assertTrue(http("GET", "/api/v1/topicCollect/list", token, null)[1].contains("瘦脸针打完两周"));
        collect.performClick();
        waitFor(() -> !collect.isChecked() && "2".equals(collect.getText().toString()));
        assertFalse(http("GET", "/api/v1/topicCollect/list", token, null)[1].contains("瘦脸针打完两周"));

        seeded.findViewById(R.id.iv_user_image).performClick();
        // The avatar opens the author's profile, and 3 is the id of the seeded author.
        assertEquals("3", next(a, UserDetailActivity.class).getStringExtra("IKEY_USER_ID"));
    }

    @Test
    public void circleDetailLoggedOutOpensLogin() throws Exception {
        // No login happens in this test, so follow, collect and publish must each open
        // LoginActivity instead of calling the server.
        CircleDetailActivity a = detail("1");
        a.findViewById(R.id.fb_follow).performClick();
        next(a, LoginActivity.class);
        CheckBox collect = row(a, 0).findViewById(R.id.cb_collect);
        collect.performClick();
        next(a, LoginActivity.class);
        // The collect box must not stay checked after the redirect to login.
        assertFalse(collect.isChecked());
        a.findViewById(R.id.iv_publish).performClick();
        next(a, LoginActivity.class);
    }

    @Test
    public void topicDetailCollectsAndSendsUpdate() throws Exception {
        String token = login("13800000004");
        CircleDetailActivity a = detail("2");
        row(a, 0).performClick();
        // Unlike next, which returns the started intent, follow returns the started activity
        // itself, so its views can be read.
        PublishDetailActivity topic = follow(a, PublishDetailActivity.class);
        View root = topic.getWindow().getDecorView();
        assertEquals("瘦脸针打完两周", text(root, R.id.tv_intro));
        assertEquals("阿杰", text(root, R.id.tv_name));
        assertEquals("瘦脸针", text(root, R.id.tv_tags));
        CheckBox collect = root.findViewById(R.id.cb_collect);
        collect.performClick();
        waitFor(() -> collect.isChecked() && "3".equals(collect.getText().toString()));
        assertTrue(http("GET", "/api/v1/topicCollect/list", token, null)[1].contains("瘦脸针打完两周"));
        // Collecting on the topic screen must send the update broadcast, which is the action the
        // main tab reloads on.
        assertEquals("update", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        collect.performClick();
        waitFor(() -> !collect.isChecked() && "2".equals(collect.getText().toString()));
        assertFalse(http("GET", "/api/v1/topicCollect/list", token, null)[1].contains("瘦脸针打完两周"));
        root.findViewById(R.id.iv_user_image).performClick();
        assertEquals("3", next(topic, UserDetailActivity.class).getStringExtra("IKEY_USER_ID"));
    }

    private static PublishPostActivity publish(ActivityController<CircleDetailActivity> detail) {
        // Publishing needs the circle's details, so the helper waits for the detail screen to load
        // before tapping publish.
        waitFor(() -> ((ViewGroup) detail.get().findViewById(R.id.ll_container)).getChildCount() > 0);
        detail.get().findViewById(R.id.iv_publish).performClick();
        Intent intent = next(detail.get(), PublishPostActivity.class);
        // The detail is paused as it would be under a covering activity, so a later resume() runs
        // its resume path, which the publish test relies on to see the new post.
        detail.pause();
        return Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
    }

    /** Taps the photo button, then the popup's button. */
    private static Intent photo(PublishPostActivity post, int button) {
        post.findViewById(R.id.iv_select).performClick();
        // The popup is the app's latest PopupWindow, and the button id chooses camera or album.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        // The helper returns the intent started for result, so the caller can feed a result back
        // to the activity.
        return shadowOf(post).getNextStartedActivityForResult().intent;
    }

    @Test
    public void publishPostWithTagsAndCameraPhoto() throws Exception {
        String token = login("13800000001");
        phoneWithCamera();
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("美圈").getView();
        RecyclerView grid = tab.findViewById(R.id.rv_circle);
        LinearLayout strip = tab.findViewById(R.id.ll_container);
        waitFor(() -> strip.getChildCount() == 5 && grid.getAdapter() != null);
        // Strip child 0 is circle 1, 玻尿酸圈, which the title check below confirms.
        strip.getChildAt(0).performClick();
        ActivityController<CircleDetailActivity> detail = Robolectric.buildActivity(CircleDetailActivity.class, next(main, CircleDetailActivity.class)).setup();
        PublishPostActivity post = publish(detail);
        assertEquals("玻尿酸圈", text(post, R.id.tv_title));

        GridView tags = post.findViewById(R.id.gridview);
        for (int i = 0; i < 4; i++) {
            // After each tag tap, the looper runs so the grid redraws before the next tap. Four
            // taps are made, yet the saved post lists three tags.
            tags.getChildAt(i).findViewById(R.id.tv_tag).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(post.getResources().getColor(R.color.gray_6), ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag)).getCurrentTextColor());

        Intent capture = photo(post, R.id.btn_popu_take_phone);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera by writing a 40 by 30 PNG to the EXTRA_OUTPUT path before
        // reporting RESULT_OK with null data.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(post).receiveResult(capture, Activity.RESULT_OK, null);
        // The image view only becomes visible once the captured photo has been handled.
        waitFor(() -> post.findViewById(R.id.image).getVisibility() == View.VISIBLE);

        ((EditText) post.findViewById(R.id.et_content)).setText("玻尿酸丰唇第七天");
        post.findViewById(R.id.btn_publish).performClick();
        waitFor(post::isFinishing);
        assertEquals("发布帖子成功", toast());
        // Page 1 of circle 1 lists the newest topic first, so element 0 is the post just made,
        // with user id 1 for the account that logged in.
        JsonObject topic = JsonParser.parseString(http("GET", "/api/v1/circle/1?pageSize=10&pageNo=1", token, null)[1])
                .getAsJsonObject().getAsJsonArray("topicList").get(0).getAsJsonObject();
        assertEquals("玻尿酸丰唇第七天", topic.get("content").getAsString());
        assertEquals("1", topic.get("userId").getAsString());
        assertEquals("苹果肌,下巴,泪沟", topic.get("tags").getAsString());
        // The uploaded image must be served under /images/ with its stored imgUrl, returning
        // status 200.
        assertEquals("200", http("GET", "/images/" + topic.get("imgUrl").getAsString(), null, null)[0]);

        // Resuming the detail must reload it with the new post in row 0. The main tab's grid must
        // also show the post first, though the test sends no broadcast of its own.
        detail.resume();
        waitFor(() -> "玻尿酸丰唇第七天".equals(text(row(detail.get(), 0), R.id.tv_intro)));
        assertEquals("小美", text(row(detail.get(), 0), R.id.tv_name));
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null
                && "玻尿酸丰唇第七天".equals(text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_intro)));
    }

    @Test
    public void photoUploadReplyAfterThePostHasGoneIsDropped() throws Exception {
        login("13800000001");
        phoneWithCamera();
        // The held reply is shaped like an upload answer carrying a key, and it stays pending
        // until leave releases the gate.
        answer(200, "{\"key\":\"k\"}");
        CountDownLatch gate = hold();
        // The post screen is built directly with a circle bean parsed from JSON, skipping the
        // detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class).putExtra("IKEY_CIRCLE_INFO",
                new Gson().fromJson("{\"id\":\"1\",\"name\":\"玻尿酸圈\",\"tags\":\"苹果肌\"}", CircleDetail.CircleDetailBean.class));
        ActivityController<PublishPostActivity> c = Robolectric.buildActivity(PublishPostActivity.class, intent).setup();
        shadowOf(c.get()).receiveResult(photo(c.get(), R.id.btn_popu_take_phone), Activity.RESULT_OK, null);
        leave(c, gate);
    }

    @Test
    public void publishRefusesEmptyTextSurvivesFailedPhotoAndAsksBeforeLeaving() throws Exception {
        login("13800000001");
        // Storage is unmounted before the post screen opens, which leads to the directory toast
        // for the album photo below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Bundle b = new Bundle();
        b.putString("IKEY_CIRCLE_DETAIL_ID", "1");
        PublishPostActivity post = publish(Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtras(b)).setup());
        post.findViewById(R.id.btn_publish).performClick();
        // Empty text is refused before the image check, and text without an image is refused next.
        assertEquals("请输入帖子内容", toast());
        ((EditText) post.findViewById(R.id.et_content)).setText("没有图片");
        post.findViewById(R.id.btn_publish).performClick();
        assertEquals("请添加一张图片", toast());

        // Media is registered for the MediaStore authority, and its picked field is set to a path
        // in the post's cache directory.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.picked = post.getCacheDir() + "/picked.png";
        Intent album = photo(post, R.id.btn_popu_phone_album_select);
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(post.getString(R.string.not_specify_a_directory), toast());
        // After the failed album result, the image view stays hidden, and the screen remains
        // usable for the back-press check.
        assertEquals(View.GONE, post.findViewById(R.id.image).getVisibility());

        post.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back asks for confirmation first, and the activity only finishes once OK is tapped.
        assertEquals("是否取消发帖？", text(dialog.getWindow().getDecorView(), R.id.textview_message));
        assertFalse(post.isFinishing());
        dialog.findViewById(R.id.textview_ok).performClick();
        assertTrue(post.isFinishing());
    }

    private static MyCommunityActivity circles(String type) {
        Bundle b = new Bundle();
        b.putString("IKEY_CIRCLE_TYPE", type);
        return start(MyCommunityActivity.class, b);
    }

    @Test
    public void allCirclesAndMyCircles() throws Exception {
        MyCommunityActivity all = circles("IKEY_ALL_CIRCLE");
        ListView list = all.findViewById(R.id.lv_list);
        // No one is logged in here, and the all-circles list loads 4 circles.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("全部圈子", text(all, R.id.tv_head_title));

        login("13800000001");
        MyCommunityActivity mine = circles("IKEY_MY_CIRCLE");
        ListView my = mine.findViewById(R.id.lv_list);
        waitFor(() -> my.getAdapter().getCount() == 2);
        assertEquals("我的圈子", text(mine, R.id.tv_head_title));
        // The looper is run so the ListView lays out its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("瘦脸圈", text(my.getChildAt(0), R.id.tv_name));
        assertEquals("2粉丝", text(my.getChildAt(0), R.id.tv_fans_num));
        // Item position 1 in my circles is circle 1.
        my.performItemClick(my.getChildAt(1), 1, 1);
        assertEquals("1", next(mine, CircleDetailActivity.class).getStringExtra("IKEY_CIRCLE_DETAIL_ID"));

        // The list for this account ends up empty. The test waits for the loading dialog to close,
        // then expects the empty view with its message.
        login("13900000009");
        MyCommunityActivity none = circles("IKEY_MY_CIRCLE");
        ListView empty = none.findViewById(R.id.lv_list);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, empty.getEmptyView().getVisibility());
        assertEquals("亲，您还没关注圈子！", ((TextView) empty.getEmptyView()).getText().toString());
    }
}
