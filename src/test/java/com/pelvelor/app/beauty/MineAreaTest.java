/*
 * Exercises the screens reached from the main screen's mine tab: collections, appointments, push
 * messages, wallet and bills, invitations and the diamond member application. Each test taps real
 * views under Robolectric and checks what the screens show against the server's own answers, which
 * it fetches through http with the token that login returns. The helpers fromMineTab, list, share,
 * assertWeChatShare and pickArea wrap the repeated steps of opening an entry, finding a fragment's
 * list, opening the share panel and checking the WeChat request. When a test must feed a result
 * back with receiveResult, it builds the started screen by hand from the captured Intent instead
 * of using follow or next. WXAPIFactory.lastReq is static, so a test clears it before each WeChat
 * share it checks.
 */
package com.pelvelor.app.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.administrator.umenglibrary.third.umengshare.UmengShareApi;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelvelor.app.beauty.chat.LoginChatActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.ApplyMemberActivity;
import com.pelvelor.app.beauty.mine.controller.AreaListActivity;
import com.pelvelor.app.beauty.mine.controller.BillActivity;
import com.pelvelor.app.beauty.mine.controller.CollectDiaryFragment;
import com.pelvelor.app.beauty.mine.controller.CollectPostingsFragment;
import com.pelvelor.app.beauty.mine.controller.CollectProjectFragment;
import com.pelvelor.app.beauty.mine.controller.EnteringInviteActivity;
import com.pelvelor.app.beauty.mine.controller.InviteActivity;
import com.pelvelor.app.beauty.mine.controller.MeiBiAndMeiZuanActivity;
import com.pelvelor.app.beauty.mine.controller.MemberInfoActivity;
import com.pelvelor.app.beauty.mine.controller.MessageActivity;
import com.pelvelor.app.beauty.mine.controller.MyAppointmentActivity;
import com.pelvelor.app.beauty.mine.controller.MyCollectActivity;
import com.pelvelor.app.beauty.mine.controller.SelectSexActivity;
import com.pelvelor.app.beauty.mine.controller.SettingActivity;
import com.pelvelor.app.beauty.mine.controller.SuccessAppointmentFragment;
import com.pelvelor.app.beauty.mine.controller.ToBeAppointmentFragment;
import com.pelvelor.app.beauty.push.GTPushIntentService;
import com.pelvelor.app.beauty.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineAreaTest extends Harness {

    /** Opens the mine tab of the main screen, taps the entry and answers the screen it starts. */
    private static <T extends Activity> T fromMineTab(int entryId, Class<T> cls) {
        // The click goes straight to the entry's view on the activity that get() returns, and
        // follow then takes the screen this click started from main, typed as cls.
        MainActivity main = mineTab().get();
        main.findViewById(entryId).performClick();
        return follow(main, cls);
    }

    /**
     * Returns lv_list of the first attached fragment of the given class. A matching fragment whose
     * view is not yet built would fail on getView(), so callers use this only after setup. When no
     * fragment of that class is attached, it throws an AssertionError naming the class, so the
     * failure points at the fragment rather than at a later null.
     */
    private static ListView list(FragmentActivity host, Class<? extends Fragment> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.lv_list);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void collectionsListPageUncollectAndOpen() throws Exception {
        String token = login("13800000001");
        // Collects items 4 to 14 inclusive, eleven requests, so the project list is longer than
        // its first page: 10 rows at first and 14 after one loadMore.
        for (int i = 4; i <= 14; i++) {
            http("GET", "/api/v1/item/" + i + "/collect", token, null);
        }
        MyCollectActivity host = fromMineTab(R.id.ll_collect, MyCollectActivity.class);

        ListView projects = list(host, CollectProjectFragment.class);
        waitFor(() -> rows(projects) == 10);
        loadMore(projects);
        waitFor(() -> rows(projects) == 14);
        // The row at position 1 must open the detail for item 14, and the id is carried in the
        // IKEY_PROJECT_DETAIL_ID extra.
        projects.performItemClick(null, 1, 0);
        assertEquals("14", next(host, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));

        ListView diaries = list(host, CollectDiaryFragment.class);
        waitFor(() -> rows(diaries) == 3);
        // Unticking the box on the first diary row must remove that row (3 to 2) and remove it on
        // the server too, whose list must no longer hold id 5.
        row(diaries, 0).findViewById(R.id.cb_collect).performClick();
        waitFor(() -> rows(diaries) == 2);
        assertFalse(http("GET", "/api/v1/diarybookCollect/list", token, null)[1].contains("\"id\":\"5\""));

        ((ViewPager) host.findViewById(R.id.vp_pager)).setCurrentItem(2);
        // By default a ViewPager builds only the current page and its neighbours, so page 2 must
        // be selected before its fragment has a view for list() to read.
        ListView posts = list(host, CollectPostingsFragment.class);
        waitFor(() -> rows(posts) == 2);
        row(posts, 0).findViewById(R.id.cb_collect).performClick();
        waitFor(() -> rows(posts) == 1);
        assertFalse(http("GET", "/api/v1/topicCollect/list", token, null)[1].contains("\"id\":\"2\""));
    }

    @Test
    public void aDoubleTapOnTheCollectBoxDropsOnlyItsTopic() throws Exception {
        login("13800000001");
        MyCollectActivity host = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ((ViewPager) host.findViewById(R.id.vp_pager)).setCurrentItem(2);
        ListView posts = list(host, CollectPostingsFragment.class);
        waitFor(() -> rows(posts) == 2);
        // Keeps the second row's intro text so the last check can tell which topic survived the
        // two clicks.
        String other = text(row(posts, 1), R.id.tv_intro);
        View box = row(posts, 0).findViewById(R.id.cb_collect);
        // Two clicks in a row, before any reply arrives.
        box.performClick();
        box.performClick();
        // After the first row drops, settle lets any work from the second click finish. Then
        // exactly one row must remain, and it must be the other topic: the second click must
        // neither remove a further row nor bring the first one back.
        waitFor(() -> rows(posts) < 2);
        settle();
        assertEquals(1, rows(posts));
        assertEquals(other, text(row(posts, 0), R.id.tv_intro));
    }

    @Test
    public void listsTakeAFailureAfterTheScreenIsGone() throws Exception {
        login("13800000001");
        // Each screen handed to leave gets its own latch from failLater. The test has no
        // assertions, so it passes as long as a failed request that completes after the screen is
        // gone throws nothing.
        CountDownLatch gate = failLater();
        ActivityController<MyCollectActivity> c = Robolectric.buildActivity(MyCollectActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.vp_pager)).setCurrentItem(2);
        // Idling the main looper lets the page switch run, so the posts fragment has started its
        // request before the screen is left.
        shadowOf(Looper.getMainLooper()).idle();
        leave(c, gate);
        // The same check on three other list screens, each with a fresh latch because the previous
        // one has already been passed to leave.
        for (Class<? extends Activity> screen : Arrays.asList(MyAppointmentActivity.class, MessageActivity.class, BillActivity.class)) {
            gate = failLater();
            leave(Robolectric.buildActivity(screen).setup(), gate);
        }
    }

    @Test
    public void appointmentsByStatusCallAndChat() throws Exception {
        String token = login("13800000001");
        // Waits until PKEY_CONFIG is stored after login, so the appointment screen opens with a
        // config present.
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null);
        MyAppointmentActivity host = fromMineTab(R.id.tv_appointment, MyAppointmentActivity.class);
        // Both fragments are read at once, so both pager pages must have their views built by
        // setup.
        ListView toBe = list(host, ToBeAppointmentFragment.class), done = list(host, SuccessAppointmentFragment.class);
        waitFor(() -> rows(toBe) == 2 && rows(done) == 2);
        // Status 1 returns the pending appointments and status 2 the booked ones. Each row's order
        // code must appear in the body for its own status.
        String pending = http("GET", "/api/v1/user/orderAppointList?status=1", token, null)[1];
        String booked = http("GET", "/api/v1/user/orderAppointList?status=2", token, null)[1];
        for (int i = 0; i < 2; i++) {
            assertTrue(pending.contains(text(row(toBe, i), R.id.tv_order_code)));
            assertTrue(booked.contains(text(row(done, i), R.id.tv_order_code)));
        }
        assertEquals("已预约", text(row(done, 0), R.id.tv_subscribe));

        // Phone consult first shows a dialog with the number. Its OK button must start ACTION_DIAL
        // with a tel: URI, which only opens the dialer and places no call.
        row(toBe, 0).findViewById(R.id.ll_phone_consult).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", ((TextView) ask.findViewById(R.id.textview_message)).getText().toString());
        ask.findViewById(R.id.textview_ok).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        // Chat consult on a booked row must start LoginChatActivity.
        row(done, 1).findViewById(R.id.ll_chat_consult).performClick();
        next(host, LoginChatActivity.class);
    }

    @Test
    public void pushAliasNotificationAndMessages() throws Exception {
        // getInstance hands out one shared PushManager, so its public fields are reset first. That
        // way the assertions below see only what this test's MainActivity and login do.
        PushManager push = PushManager.getInstance();
        push.initialized = false;
        push.alias = null;
        MainActivity main = start(MainActivity.class, null);
        // Starting MainActivity alone must initialise push with GTPushIntentService as its intent
        // service.
        assertTrue(push.initialized);
        assertEquals(GTPushIntentService.class, push.intentService);

        // Login runs through the real screen, using the code the server last issued for the
        // number, so the alias is set by the login flow itself.
        main.findViewById(R.id.ll_join).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.cet_mobile_number)).setText("13800000001");
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.lastCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.cet_code)).setText(server.lastCode("13800000001"));
        login.findViewById(R.id.tv_login).performClick();
        // Login counts as done once the screen is finishing and PKEY_PERSONAL_CENTER_MESSAGE is
        // stored. Only then is the alias checked against the mobile number.
        waitFor(() -> login.isFinishing() && prefs().getPrefString("PKEY_PERSONAL_CENTER_MESSAGE") != null);
        assertEquals("13800000001", push.alias);

        GTPushIntentService service = Robolectric.setupService(GTPushIntentService.class);
        // A transmitted message carries a JSON title and content. It must post a notification
        // whose title is that title, and the Intent saved in its content intent is what opens
        // MessageActivity below.
        service.onReceiveMessageData(service, new GTTransmitMessage("{\"title\":\"预约成功\",\"content\":\"请按时到院\"}".getBytes()));
        Notification note = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(291);
        assertEquals("预约成功", shadowOf(note).getContentTitle().toString());
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        ListView lv = (ListView) messages.findViewById(R.id.lv_list);
        // Three messages are expected, and the first and last rows show different type labels.
        waitFor(() -> rows(lv) == 3);
        assertEquals("订单提醒", text(row(lv, 0), R.id.tv_type_text));
        assertEquals("系统通知", text(row(lv, 2), R.id.tv_type_text));

        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Tab 4 holds the mine view with tv_setting. Idling the looper lets the tab switch finish
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        // Logging out through the confirm dialog must clear the push alias.
        setting.findViewById(R.id.tv_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        assertNull(push.alias);
    }

    /**
     * Pulls one field's value out of raw JSON text with a regex. (?s) lets .* cross newlines, and
     * because the leading .* is greedy, the last occurrence of name wins. An optional opening
     * quote is skipped, and the value runs up to the next comma, quote or closing brace. For
     * {"a":"x","n":12} and name n the result is 12. If name is absent nothing matches, and
     * replaceAll returns the whole json unchanged.
     */
    private static String field(String json, String name) {
        return json.replaceAll("(?s).*\"" + name + "\":\"?([^,\"}]*).*", "$1");
    }

    private static String inviteLink() {
        // The invite page URL that every share path must carry. It is built from the server's
        // port, so it differs from run to run.
        return "http://127.0.0.1:" + server.port() + "/h5/invite";
    }

    /** Opens the share panel with the tap on tv_invite and taps the target in it. */
    private static void share(Activity screen, int target) {
        // The panel is the application's latest PopupWindow. It must be showing after the invite
        // tap and closed once a target is tapped.
        screen.findViewById(R.id.tv_invite).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(target).performClick();
        assertFalse(panel.isShowing());
    }

    /** Checks the link WeChat was handed, and that WXEntryActivity takes WeChat's answer and closes. */
    private static void assertWeChatShare(Activity screen, int scene) {
        // Waits for two things: the WeChat request in WXAPIFactory.lastReq, and the started
        // activity that carries WeChat's answer. The request is read first, then that Intent is
        // taken and built into WXEntryActivity.
        waitFor(() -> WXAPIFactory.lastReq != null && shadowOf(screen).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(scene, req.scene);
        assertEquals(inviteLink(), req.message.mediaObject.webpageUrl);
        assertTrue(req.message.title.startsWith(screen.getString(R.string.share_title)));
        // The thumbnail bytes must not be empty, which is why the share tests run with native
        // graphics.
        assertTrue(req.message.thumbData.length > 0);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        // WXEntryActivity, built from the answer Intent, must be finishing as soon as setup
        // returns.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: a recycled thumbnail cannot be scaled
    public void walletBillsAndShare() throws Exception {
        // User info is fetched once through the API. Its meizuanCount and meibiCount are the
        // numbers the two wallet screens must show.
        String info = http("GET", "/api/v1/user/info", login("13800000001"), null)[1];
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null);
        // One activity class serves both entries, so the header title is what tells which one
        // opened.
        MeiBiAndMeiZuanActivity zuan = fromMineTab(R.id.ll_mei_zuan, MeiBiAndMeiZuanActivity.class);
        assertEquals("美钻", text(zuan.findViewById(R.id.hv_head), R.id.tv_head_title));
        assertEquals(field(info, "meizuanCount"), text(zuan, R.id.tv_number));

        MeiBiAndMeiZuanActivity wallet = fromMineTab(R.id.ll_mei_bi, MeiBiAndMeiZuanActivity.class);
        assertEquals(field(info, "meibiCount"), text(wallet, R.id.tv_number));
        wallet.findViewById(R.id.iv_head_right).performClick();
        BillActivity bills = follow(wallet, BillActivity.class);
        ListView lv = (ListView) bills.findViewById(R.id.lv_list);
        // Bills come in pages: 10 rows at first and 12 after one loadMore. A second loadMore must
        // show the no_data toast and leave the count at 12.
        waitFor(() -> rows(lv) == 10);
        loadMore(lv);
        waitFor(() -> rows(lv) == 12);
        loadMore(lv);
        waitFor(() -> bills.getString(R.string.no_data).equals(toast()));
        assertEquals(12, rows(lv));
        // Row 1 shows a spending of -100 in price_color.
        TextView amount = (TextView) row(lv, 1).findViewById(R.id.tv_number);
        assertEquals("-100", amount.getText().toString());
        int spending = bills.getResources().getColor(R.color.price_color);
        assertEquals(spending, amount.getCurrentTextColor());
        // Drawing adapter position 1 into the view that row(lv, 1) returned reuses it as
        // convertView. The text must become +300 and the colour must no longer be price_color, so
        // a recycled row never keeps the spending colour.
        lv.getAdapter().getView(1, (View) amount.getParent(), lv);
        assertEquals("+300", amount.getText().toString());
        assertTrue(amount.getCurrentTextColor() != spending);

        // lastReq is static. Clearing it makes assertWeChatShare wait for this share's request
        // instead of reading the previous one.
        WXAPIFactory.lastReq = null;
        share(wallet, R.id.tv_wechat_friend);
        assertWeChatShare(wallet, SendMessageToWX.Req.WXSceneSession);
        WXAPIFactory.lastReq = null;
        share(wallet, R.id.tv_wechat_circle);
        assertWeChatShare(wallet, SendMessageToWX.Req.WXSceneTimeline);
        // Sina goes through UmengShareApi, whose lastShare records the platform and URL handed
        // over.
        share(wallet, R.id.tv_sina);
        assertEquals(SHARE_MEDIA.SINA, UmengShareApi.lastShare.platform);
        assertEquals(inviteLink(), UmengShareApi.lastShare.url);
    }

    @Test
    public void theWalletOpensWhileTheStoredConfigReadsAsNothing() throws Exception {
        // storeUnreadableConfig leaves a stored config that reads as nothing. The wallet must
        // still open and show its diamond title.
        storeUnreadableConfig();
        MeiBiAndMeiZuanActivity zuan = start(MeiBiAndMeiZuanActivity.class, null);
        assertEquals("美钻", text(zuan.findViewById(R.id.hv_head), R.id.tv_head_title));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: a recycled thumbnail cannot be scaled
    public void invitationsEnterInviterAndShare() throws Exception {
        String token = login("13800000001");
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null);
        InviteActivity invite = fromMineTab(R.id.ll_invite, InviteActivity.class);
        ViewGroup awards = (ViewGroup) invite.findViewById(R.id.ll_container);
        // Waits until five award rows have been added to ll_container before reading the summary
        // texts.
        waitFor(() -> awards.getChildCount() == 5);
        assertEquals("MEI001", text(invite, R.id.tv_invite_code));
        assertEquals("累计邀请2人，扩展邀请1人", text(invite, R.id.tv_invite_number));
        assertEquals("美币+250", text(invite, R.id.tv_mei_bi));
        assertEquals("扩展邀请 安娜", text(awards.getChildAt(0), R.id.tv_content));

        TextView enter = (TextView) invite.findViewById(R.id.tv_title_right);
        assertEquals("录入邀请人", enter.getText().toString());
        // The inviter screen is built by hand from the captured Intent so its result can be fed
        // back to InviteActivity with receiveResult.
        enter.performClick();
        Intent asked = shadowOf(invite).getNextStartedActivity();
        EnteringInviteActivity entering = Robolectric.buildActivity(EnteringInviteActivity.class, asked).setup().get();
        EditText code = (EditText) entering.findViewById(R.id.et_invite_code);
        // The user's own code MEI001 is refused with a toast and the screen stays open. MEI005 is
        // accepted and the screen finishes.
        code.setText("MEI001");
        entering.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "不能填写自己的邀请码".equals(toast()));
        assertFalse(entering.isFinishing());
        code.setText("MEI005");
        entering.findViewById(R.id.btn_confirm).performClick();
        waitFor(entering::isFinishing);
        // Feeds back only the result code, with no data. The entry link in the title must then be
        // hidden.
        shadowOf(invite).receiveResult(asked, shadowOf(entering).getResultCode(), null);
        waitFor(() -> enter.getVisibility() == View.GONE);
        // The server must now mark filledInviter for this user and count one invite for the owner
        // of MEI005, whose data is read with that user's own login.
        assertTrue(http("GET", "/api/v1/user/inviteAward", token, null)[1].contains("\"filledInviter\":true"));
        String invited = http("GET", "/api/v1/user/inviteAward", login("13800000005"), null)[1];
        assertEquals("1", field(invited, "inviteCount"));

        // Cleared before each WeChat share for the same reason as in walletBillsAndShare. This
        // time the two scenes are checked in the opposite order.
        WXAPIFactory.lastReq = null;
        share(invite, R.id.tv_wechat_circle);
        assertWeChatShare(invite, SendMessageToWX.Req.WXSceneTimeline);
        WXAPIFactory.lastReq = null;
        share(invite, R.id.tv_wechat_friend);
        assertWeChatShare(invite, SendMessageToWX.Req.WXSceneSession);
        share(invite, R.id.tv_qq);
        assertEquals(SHARE_MEDIA.QQ, UmengShareApi.lastShare.platform);
        assertEquals(inviteLink(), UmengShareApi.lastShare.url);
    }

    /** Taps row i of the area list, as AddressAdapter draws it. */
    private static void pickArea(AreaListActivity area, int i) {
        // getView with a null convertView builds a fresh row, so the picked row need not be on
        // screen. The click goes to tv_city_list_item itself instead of through performItemClick.
        ListView lv = (ListView) area.findViewById(R.id.lv_city_list);
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_city_list_item).performClick();
    }

    @Test
    public void diamondMemberApplyAndInfo() throws Exception {
        String token = login("13800000001");
        // Waits until PKEY_ALL_CITY is stored, so the city data exists before the area list opens.
        waitFor(() -> prefs().getPrefString("PKEY_ALL_CITY") != null);
        ApplyMemberActivity apply = fromMineTab(R.id.ll_member, ApplyMemberActivity.class);
        // The phone field is prefilled with the login number.
        assertEquals("13800000001", ((EditText) apply.findViewById(R.id.cet_phone)).getText().toString());
        type(apply, R.id.cet_name, "王小美");
        // Applying with only a name filled is refused at once with a toast, with no request.
        apply.findViewById(R.id.tv_apply).performClick();
        assertEquals("请完成信息后再申请", toast());

        apply.findViewById(R.id.ll_sex).performClick();
        Intent askSex = shadowOf(apply).getNextStartedActivity();
        // Built by hand from the captured Intent so the chosen sex can be returned to the form
        // with receiveResult.
        SelectSexActivity sex = Robolectric.buildActivity(SelectSexActivity.class, askSex).setup().get();
        sex.findViewById(R.id.rb_man).performClick();
        sex.findViewById(R.id.tv_title_right).performClick();
        waitFor(sex::isFinishing);
        shadowOf(apply).receiveResult(askSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("男", text(apply, R.id.tv_sex));

        apply.findViewById(R.id.ll_address).performClick();
        Intent askArea = shadowOf(apply).getNextStartedActivity();
        AreaListActivity area = Robolectric.buildActivity(AreaListActivity.class, askArea).setup().get();
        // Two taps, first position 2 and then position 1. The second tap must finish the screen,
        // and its result fills tv_address with the province and city together.
        pickArea(area, 2);
        pickArea(area, 1);
        assertTrue(area.isFinishing());
        shadowOf(apply).receiveResult(askArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("广东深圳", text(apply, R.id.tv_address));

        // Only the last digit differs between the id refused here and the one accepted below.
        type(apply, R.id.cet_card_id, "440304199001011234");
        type(apply, R.id.cet_pay_card_id, "xiaomei@example.com");
        type(apply, R.id.cet_postal_address, "南山区科技园1号");
        apply.findViewById(R.id.tv_apply).performClick();
        assertEquals("请填写正确的身份证号", toast());
        type(apply, R.id.cet_card_id, "440304199001011233");
        // tv_preserve saves a draft and finishes. Reopening the entry must bring the saved address
        // back, and applying from that draft sends it to the server.
        apply.findViewById(R.id.tv_preserve).performClick();
        assertTrue(apply.isFinishing());

        ApplyMemberActivity draft = fromMineTab(R.id.ll_member, ApplyMemberActivity.class);
        assertEquals("广东深圳", text(draft, R.id.tv_address));
        draft.findViewById(R.id.tv_apply).performClick();
        waitFor(() -> "已申请，请等待审核".equals(toast()));
        // After the success toast the screen returns to MainActivity.
        next(draft, MainActivity.class);
        String stored = http("GET", "/api/v1/user/diamondMemberApply", token, null)[1];
        assertEquals("王小美", field(stored, "name"));
        assertEquals("深圳", field(stored, "city"));

        // The mine tab must now show the review status, and its member entry opens
        // MemberInfoActivity instead of the form.
        MainActivity main = mineTab().get();
        waitFor(() -> "审核中".equals(text(main, R.id.tv_member_status)));
        main.findViewById(R.id.ll_member).performClick();
        MemberInfoActivity info = follow(main, MemberInfoActivity.class);
        // Texts are read from the decor view, which holds every field of the info screen.
        View screen = info.getWindow().getDecorView();
        waitFor(() -> "钻石会员审核中".equals(text(screen, R.id.tv_member_name)));
        assertEquals("王小美", text(screen, R.id.tv_name));
        assertEquals("男", text(screen, R.id.tv_sex));
        assertEquals("440304199001011233", text(screen, R.id.tv_card_id));
        assertEquals("广东深圳", text(screen, R.id.tv_address));
    }
}
