/*
 * Robolectric tests for the account side: the Mine tab before and after login, settings and
 * logout, editing nickname, signature and sex, and setting an avatar from the camera or the album.
 * Each test logs in a phone number, drives the real activities, and checks both the screens and
 * the stored profile read back through http, whose result holds a status at index 0 and a body at
 * index 1. Some tests hold a canned reply behind a CountDownLatch so that it lands after a screen
 * has gone. Editing goes through edit and then save, which must run in that order on the same
 * array.
 */
package com.pelvelor.app.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.core.common.third.ImageLoaderUtils;
import com.easemob.easeui.HuanXinHelper;
import com.igexin.sdk.PushManager;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.ApplyMemberActivity;
import com.pelvelor.app.beauty.mine.controller.EditNickActivity;
import com.pelvelor.app.beauty.mine.controller.EditSignActivity;
import com.pelvelor.app.beauty.mine.controller.InviteActivity;
import com.pelvelor.app.beauty.mine.controller.MeiBiAndMeiZuanActivity;
import com.pelvelor.app.beauty.mine.controller.MemberInfoActivity;
import com.pelvelor.app.beauty.mine.controller.MessageActivity;
import com.pelvelor.app.beauty.mine.controller.MyAppointmentActivity;
import com.pelvelor.app.beauty.mine.controller.MyCollectActivity;
import com.pelvelor.app.beauty.mine.controller.MyCommunityActivity;
import com.pelvelor.app.beauty.mine.controller.MyDiaryActivity;
import com.pelvelor.app.beauty.mine.controller.MyOrderActivity;
import com.pelvelor.app.beauty.mine.controller.SelectSexActivity;
import com.pelvelor.app.beauty.mine.controller.SettingActivity;
import com.pelvelor.app.beauty.mine.controller.UserInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends Harness {

    /**
     * Taps the view with the given id and returns the intent that next gives back for cls, so the
     * caller can check that screen's extras.
     */
    static Intent tapFor(Activity a, int id, Class<?> cls) {
        tap(a, id);
        return next(a, cls);
    }

    /** Taps a profile row and starts the edit screen it asked for; answers {request, screen}. */
    static Object[] edit(Activity from, int row, Class<? extends Activity> cls) {
        tap(from, row);
        // The row must start its screen for a result; otherwise getNextStartedActivityForResult
        // answers null and reading intent throws.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), request.getComponent().getClassName());
        // The edit screen is built from the same request intent, so it sees the extras the profile
        // put in; save later needs index 0 to route the result.
        return new Object[]{request, Robolectric.buildActivity(cls, request).setup().get()};
    }

    /** Saves from the edit screen's title bar and hands its result back to the profile. */
    static void save(Activity from, Object[] edit) {
        Activity screen = (Activity) edit[1];
        // On these edit screens the right-hand view of the title bar is the save action.
        screen.findViewById(R.id.tv_title_right).performClick();
        waitFor(screen::isFinishing);
        // Passing the original request intent lets Robolectric find which request this result
        // answers; the code and data are whatever the screen set before it finished.
        shadowOf(from).receiveResult((Intent) edit[0], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void mineTabShowsTheProfileAndOpensEachScreen() throws Exception {
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        // Before login, the name slot shows the sign-in prompt and a protected row such as
        // collections leads to LoginActivity.
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        tapFor(main, R.id.ll_collect, LoginActivity.class);

        String token = login("13800000001");
        // The login broadcast is sent by hand, and the name is polled because the profile arrives
        // asynchronously.
        main.sendBroadcast(new Intent("AKEY_LOGIN"));
        waitFor(() -> "小美".equals(text(main, R.id.tv_user_name)));
        JSONObject info = new JSONObject(http("GET", "/api/v1/user/info", token, null)[1]);
        assertEquals("爱美之心人皆有之", text(main, R.id.tv_user_sign));
        assertEquals(info.getString("collectItemCount"), text(main, R.id.tv_collect_count));
        assertEquals(info.getString("myDiaryBookCount"), text(main, R.id.tv_diary_count));
        assertEquals("2", text(main, R.id.tv_circle_count));
        // Coin counts are compared through getInt, so the shown text must be the whole-number form
        // of the server value.
        assertEquals(String.valueOf(info.getInt("meibiCount")), text(main, R.id.tv_mei_bi));
        assertEquals(String.valueOf(info.getInt("meizuanCount")), text(main, R.id.tv_mei_zuan));
        assertEquals("MEI001", text(main, R.id.tv_invite_code));
        assertEquals("申请钻石会员", text(main, R.id.tv_member_status));

        // The test relies on a pause and resume to bring the unread message badge up, then checks
        // its count.
        c.pause().resume();
        waitFor(() -> main.findViewById(R.id.tv_message_count).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_message_count));

        tapFor(main, R.id.tv_setting, SettingActivity.class);
        tapFor(main, R.id.ll_user_info, UserInfoActivity.class);
        tapFor(main, R.id.tv_order, MyOrderActivity.class);
        tapFor(main, R.id.ll_diary, MyDiaryActivity.class);
        tapFor(main, R.id.ll_collect, MyCollectActivity.class);
        tapFor(main, R.id.tv_appointment, MyAppointmentActivity.class);
        tapFor(main, R.id.ll_invite, InviteActivity.class);
        tapFor(main, R.id.fl_message, MessageActivity.class);
        tapFor(main, R.id.ll_member, ApplyMemberActivity.class);
        // The circle row says which list to open through a string extra.
        assertEquals("IKEY_MY_CIRCLE", tapFor(main, R.id.ll_circle, MyCommunityActivity.class).getStringExtra("IKEY_CIRCLE_TYPE"));
        Intent bi = tapFor(main, R.id.ll_mei_bi, MeiBiAndMeiZuanActivity.class);
        assertTrue(bi.getBooleanExtra("IKEY_IS_MEI_BI", false));
        // Both coin screens get the count as text taken from the tab, and IKEY_IS_MEI_BI tells
        // them apart; each default is the opposite of the expected value, so a missing extra
        // fails.
        assertEquals(text(main, R.id.tv_mei_bi), bi.getStringExtra("IKEY_MEI_NUM"));
        Intent zuan = tapFor(main, R.id.ll_mei_zuan, MeiBiAndMeiZuanActivity.class);
        assertFalse(zuan.getBooleanExtra("IKEY_IS_MEI_BI", true));
        assertEquals(text(main, R.id.tv_mei_zuan), zuan.getStringExtra("IKEY_MEI_NUM"));

        // Once applied, the refreshed profile (AKEY_REFRESH) opens the member info instead.
        http("POST", "/api/v1/user/diamondMemberApply", token, "name=a&idNumber=1&phoneNo=13800000001&alipay=a&address=a");
        c.pause().resume();
        waitFor(() -> "审核中".equals(text(main, R.id.tv_member_status)));
        // The member status travels to MemberInfoActivity as the string extra "1".
        assertEquals("1", tapFor(main, R.id.ll_member, MemberInfoActivity.class).getStringExtra("IKEY_MEMBER_STATUS"));
    }

    @Test
    public void settingsShowsVersionClearsImageCacheAndLogsOut() throws Exception {
        login("13800000001");
        // Setting the push alias and the chat user first means their null checks after logout
        // prove that logout cleared them.
        PushManager.getInstance().alias = "13800000001";
        HuanXinHelper.getInstance().currentUser = "13800000001";
        MainActivity main = mineTab().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, tapFor(main, R.id.tv_setting, SettingActivity.class)).setup().get();
        assertEquals(setting.getPackageManager().getPackageInfo(setting.getPackageName(), 0).versionName, text(setting, R.id.tv_version));

        ImageLoaderUtils.init(setting, false);
        // A 4×4 entry goes into the memory cache so the empty-keys check after clearing cannot
        // pass on a cache that was already empty.
        ImageLoaderUtils.imageLoader.getMemoryCache().put("k", Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565));
        tap(setting, R.id.ll_clear_cache);
        assertEquals("清除缓存成功", toast());
        assertTrue(ImageLoaderUtils.imageLoader.getMemoryCache().keys().isEmpty());

        tap(setting, R.id.tv_exit_login);
        // Logout asks for confirmation; the test clicks the dialog's OK view directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok).performClick();
        // Idling the main looper runs the work that logout posted, before the state checks.
        shadowOf(setting.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertFalse(prefs().getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        assertNull(prefs().getPrefString("PKEY_LOGIN_TOKEN"));
        assertNull(prefs().getPrefString("PKEY_PERSONAL_CENTER_MESSAGE"));
        assertNull(PushManager.getInstance().alias);
        assertNull(HuanXinHelper.getInstance().currentUser);
        // The Mine tab, still alive, must also fall back to the guest name and a coin count of
        // zero.
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        assertEquals("0", text(main, R.id.tv_mei_bi));
    }

    @Test
    public void profileEditsNicknameSignatureAndSex() throws Exception {
        String token = login("13800000001");
        MainActivity main = mineTab().get();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, tapFor(main, R.id.ll_user_info, UserInfoActivity.class)).setup().get();
        waitFor(() -> "小美".equals(text(info, R.id.tv_nickname)));
        assertEquals("爱美之心人皆有之", text(info, R.id.tv_person_sign));
        assertEquals("女", text(info, R.id.tv_sex));

        Object[] nick = edit(info, R.id.ll_nickname, EditNickActivity.class);
        // The nickname editor opens already filled with the current name.
        assertEquals("小美", text((Activity) nick[1], R.id.cet_nick));
        type((Activity) nick[1], R.id.cet_nick, "美美");
        save(info, nick);
        Object[] sign = edit(info, R.id.ll_person_sign, EditSignActivity.class);
        type((Activity) sign[1], R.id.et_sign, "新的签名");
        save(info, sign);
        Object[] sex = edit(info, R.id.ll_sex, SelectSexActivity.class);
        ((Activity) sex[1]).findViewById(R.id.rb_man).performClick();
        save(info, sex);

        assertEquals("美美", text(info, R.id.tv_nickname));
        assertEquals("新的签名", text(info, R.id.tv_person_sign));
        assertEquals("男", text(info, R.id.tv_sex));
        // Reading the server record proves each save reached the server and not only the screen.
        JSONObject saved = new JSONObject(http("GET", "/api/v1/user/info", token, null)[1]);
        assertEquals("美美", saved.getString("userName"));
        assertEquals("新的签名", saved.getString("personalRemark"));
        assertEquals("1", saved.getString("sex"));
    }

    @Test
    public void aProfileArrivingAfterTheScreenIsGoneIsDropped() throws Exception {
        login("13800000001");
        // The canned profile is held back by gate, and leave gets both the controller and gate, so
        // the order of screen gone, then reply, is set there and not by network timing.
        answer(200, "{\"userName\":\"小美\"}");
        CountDownLatch gate = hold();
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        leave(c, gate);
    }

    @Test
    public void emptyFieldsAreRefusedAndAnUntouchedSexIsKept() throws Exception {
        String token = login("13800000003");
        UserInfoActivity info = start(UserInfoActivity.class, null);
        waitFor(() -> "阿杰".equals(text(info, R.id.tv_nickname)));
        Activity nick = (Activity) edit(info, R.id.ll_nickname, EditNickActivity.class)[1];
        // An empty nickname and an empty signature are each refused with a toast, and neither
        // editor finishes.
        type(nick, R.id.cet_nick, "");
        nick.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入昵称", toast());
        Activity sign = (Activity) edit(info, R.id.ll_person_sign, EditSignActivity.class)[1];
        type(sign, R.id.et_sign, "");
        sign.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入个性签名", toast());
        assertFalse(nick.isFinishing() || sign.isFinishing());

        Activity sex = (Activity) edit(info, R.id.ll_sex, SelectSexActivity.class)[1];
        // Saving sex with nothing chosen finishes with RESULT_CANCELED and leaves the stored "1"
        // untouched, as the server read below checks.
        sex.findViewById(R.id.tv_title_right).performClick();
        assertTrue(sex.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sex).getResultCode());
        assertEquals("1", new JSONObject(http("GET", "/api/v1/user/info", token, null)[1]).getString("sex"));
    }

    @Test
    public void savingTheSexWithNothingChosenKeepsTheStoredSex() throws Exception {
        String token = login("13800000003");
        SelectSexActivity sex = start(SelectSexActivity.class, null); // as the member form opens it while 请选择
        sex.findViewById(R.id.tv_title_right).performClick();
        assertTrue(sex.isFinishing());
        // The same rule as above, with no profile screen opened first.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sex).getResultCode());
        assertEquals("1", new JSONObject(http("GET", "/api/v1/user/info", token, null)[1]).getString("sex"));
    }

    @Test
    public void aPhotoBecomesTheAvatarOnTheServer() throws Exception {
        String token = login("13800000001");
        phoneWithCamera();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        waitFor(() -> "小美".equals(text(info, R.id.tv_nickname)));

        tap(info, R.id.ll_image);
        // The avatar row opens a popup window; it is looked up through the application's shadow
        // because it does not belong to an activity's view list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_popu_take_phone).performClick();
        // Taking a photo starts the camera for a result, with EXTRA_OUTPUT naming the file the
        // photo is to be written to.
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The test writes a 40×30 PNG to that file, doing the camera's part, then reports
        // RESULT_OK with no data intent, since the picture is already in the file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        // Success is judged by the toast, polled because the upload is asynchronous.
        waitFor(() -> "修改图像成功".equals(toast()));

        assertNotNull(((BitmapDrawable) ((android.widget.ImageView) info.findViewById(R.id.iv_image)).getDrawable()).getBitmap());
        // The profile's imageURL is a key under /images/ on the same server; the bytes served
        // there must equal the file written above.
        String key = new JSONObject(http("GET", "/api/v1/user/info", token, null)[1]).getString("imageURL");
        byte[] served = readAll(new URL("http://127.0.0.1:" + server.port() + "/images/" + key));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served);
        // Equal arrays would also pass if both were empty, so emptiness is ruled out separately.
        assertFalse(Arrays.equals(new byte[0], served));
    }

    @Test
    public void anAvatarSavedAfterTheScreenIsGoneIsDropped() throws Exception {
        login("13800000001");
        phoneWithCamera();
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = c.get();
        waitFor(() -> "小美".equals(text(info, R.id.tv_nickname)));
        tap(info, R.id.ll_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_popu_take_phone).performClick();
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload reply is canned with key "k" and held; the result is delivered and the screen
        // destroyed, and only then is the reply let go.
        answer(200, "{\"key\":\"k\"}");
        CountDownLatch gate = hold();
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        c.pause().stop().destroy();
        gate.countDown();
        // The success toast must still appear even though the screen is gone.
        waitFor(() -> "修改图像成功".equals(toast()));
    }

    @Test
    public void anAlbumPickWithNoStorageLeavesTheProfileAsItIs() throws Exception {
        login("13800000001");
        // External storage is reported as removed and a Media provider answers MediaStore queries,
        // with the picked file set to a path in the cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png").getPath();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        waitFor(() -> "小美".equals(text(info, R.id.tv_nickname)));
        tap(info, R.id.ll_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popu_phone_album_select).performClick();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The album returns a content URI; with no storage, the screen shows the
        // not_specify_a_directory toast, stays open and keeps the loaded profile.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        assertEquals(info.getString(R.string.not_specify_a_directory), toast());
        assertFalse(info.isFinishing());
        assertEquals("小美", text(info, R.id.tv_nickname));
    }

    /**
     * Reads a URL's whole body into memory with a 4 KB buffer; the loop ends when read returns -1
     * at end of stream.
     */
    private static byte[] readAll(URL url) throws Exception {
        try (java.io.InputStream in = url.openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
