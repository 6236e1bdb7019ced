package com.pelvelor.app.beauty;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pelvelor.app.beauty.common.WebActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.login.controller.PwdLoginActivity;
import com.pelvelor.app.beauty.login.controller.ResetPwdActivity;
import com.pelvelor.app.beauty.login.controller.RevisePwdActivity;
import com.pelvelor.app.beauty.mine.controller.EditNickActivity;
import com.pelvelor.app.beauty.mine.controller.SettingActivity;
import com.pelvelor.app.beauty.mine.controller.UserInfoActivity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.MyClickSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends Harness {

    /** Asks for a code on the screen and answers the code the stand-in issued. */
    static String code(Activity a, String phone) {
        tap(a, R.id.tv_get_code);
        waitFor(() -> "验证码已发送到手机，请查收".equals(toast()));
        return server.lastCode(phone);
    }

    /**
     * Bypasses the screens: a status of 200 means the password is accepted, 400 that it is
     * refused.
     */
    static String[] pwdLogin(String phone, String password) throws Exception {
        return http("POST", "/api/v1/login/password", null, "phoneNo=" + phone + "&password=" + password);
    }

    @Test
    public void smsCodeChecksThePhoneCountsDownAndIsIssued() {
        LoginActivity login = start(LoginActivity.class, null);
        TextView get = login.findViewById(R.id.tv_get_code);
        // An empty phone and a 10-digit phone are both refused on the screen itself. No code is
        // issued and the button stays clickable.
        tap(login, R.id.tv_get_code);
        assertEquals("请输入手机号", toast());
        type(login, R.id.cet_mobile_number, "1390000000");
        tap(login, R.id.tv_get_code);
        assertEquals("手机号输入有误，请重新输入", toast());
        assertNull(server.lastCode("1390000000"));
        assertTrue(get.isClickable());

        type(login, R.id.cet_mobile_number, "13900000009");
        assertEquals(6, code(login, "13900000009").length());
        // Once a code is issued the button is disabled and shows a countdown. One second may
        // already have ticked, so both 60 and 59 are accepted.
        assertFalse(get.isClickable());
        String left = get.getText().toString();
        assertTrue(left.equals(login.getString(R.string.vercode_book, 60)) || left.equals(login.getString(R.string.vercode_book, 59)));
        // Sixty seconds of main-looper time end the countdown, and the button's label and
        // clickability come back.
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(get.isClickable());
        assertEquals(login.getString(R.string.get_verification_code), get.getText().toString());

        // The reset screen asks with isCheck=true: a phone with no account is refused and the button comes back.
        ResetPwdActivity reset = start(ResetPwdActivity.class, null);
        // The reset screen refuses a phone with no account. No code is issued and the button comes
        // back.
        type(reset, R.id.cet_user, "13900000008");
        tap(reset, R.id.tv_get_code);
        waitFor(() -> "该手机号尚未注册".equals(toast()));
        assertNull(server.lastCode("13900000008"));
        assertTrue(reset.findViewById(R.id.tv_get_code).isClickable());
    }

    @Test
    public void aCodeRequestFailingAfterTheScreenIsGoneIsHarmless() throws Exception {
        // Every request fails with 500 but is held. leave() destroys the login screen first and
        // then lets the failure arrive; the test passes if handling it raises nothing.
        CountDownLatch gate = failLater();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        type(c.get(), R.id.cet_mobile_number, "13900000009");
        tap(c.get(), R.id.tv_get_code);
        leave(c, gate);
    }

    @Test
    public void codeLogInStoresTokenBindsAliasAndCachesProfile() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.cet_mobile_number, "13900000009");
        String code = code(login, "13900000009");
        // A code sure to differ from the issued one: 111111 if the issued code happens to be
        // 000000, otherwise 000000.
        type(login, R.id.cet_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code stores no login and keeps the screen open.
        assertFalse(prefs().getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        assertFalse(login.isFinishing());

        type(login, R.id.cet_code, code);
        tap(login, R.id.tv_login);
        // Waits for the cached profile, then expects the screen to be finishing and the login flag
        // to be set.
        waitFor(() -> prefs().getPrefString("PKEY_PERSONAL_CENTER_MESSAGE") != null);
        assertTrue(login.isFinishing());
        assertTrue(prefs().getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        // The push alias is bound to the phone number.
        assertEquals("13900000009", PushManager.getInstance().alias);
        String token = prefs().getPrefString("PKEY_LOGIN_TOKEN");
        String info = http("GET", "/api/v1/user/info", token, null)[1];
        assertTrue(info.contains("\"phoneNo\":\"13900000009\""));
        assertEquals(info, prefs().getPrefString("PKEY_PERSONAL_CENTER_MESSAGE"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is AKEY_REFRESH.
        assertEquals("AKEY_REFRESH", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void theBuiltInServerIsReachedOverHttps() {
        String api = System.clearProperty("beauty.api");
        try {
            assertTrue(RequestApi.getHead().startsWith("https://"));
        } finally {
            System.setProperty("beauty.api", api);
        }
    }

    @Test
    public void passwordLogInOpensMainAndRefusesAWrongPassword() {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.tv_pwd_login);
        PwdLoginActivity pwd = follow(login, PwdLoginActivity.class);
        type(pwd, R.id.cet_user, "13800000002");
        tap(pwd, R.id.tv_login);
        // A missing password is refused on the screen, before any request is made.
        assertEquals("请输入密码", toast());
        type(pwd, R.id.cet_password, "654321");
        tap(pwd, R.id.tv_login);
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(prefs().getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));

        type(pwd, R.id.cet_password, "123456");
        tap(pwd, R.id.tv_login);
        waitFor(() -> prefs().getPrefString("PKEY_PERSONAL_CENTER_MESSAGE") != null);
        assertTrue(prefs().getPrefString("PKEY_PERSONAL_CENTER_MESSAGE").contains("\"phoneNo\":\"13800000002\""));
        // A successful password login asks for MainActivity.
        follow(pwd, MainActivity.class);
    }

    @Test
    public void aLogInReplyWithoutATokenLogsNothingIn() throws Exception {
        // A body that is not JSON leads to the data-error toast, stores no login and leaves the
        // screen open.
        answer(200, "not json");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.cet_mobile_number, "13900000009");
        type(login, R.id.cet_code, "123456");
        tap(login, R.id.tv_login);
        waitFor(() -> "服务器返回数据异常".equals(toast()));
        assertFalse(prefs().getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        assertFalse(login.isFinishing());

        answer(200, "{}");
        PwdLoginActivity pwd = start(PwdLoginActivity.class, null);
        type(pwd, R.id.cet_user, "13800000002");
        type(pwd, R.id.cet_password, "123456");
        // The same toast text was already shown, so waiting on the text alone would pass at once.
        // Waiting for the toast count to grow waits for the new reply instead.
        int shown = ShadowToast.shownToastCount();
        tap(pwd, R.id.tv_login);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("服务器返回数据异常", toast());
        assertFalse(prefs().getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        // Valid JSON without a token is also refused and starts no activity.
        assertNull(shadowOf(pwd).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        PwdLoginActivity pwd = start(PwdLoginActivity.class, null);
        tap(pwd, R.id.tv_forget_pwd);
        ResetPwdActivity reset = follow(pwd, ResetPwdActivity.class);
        type(reset, R.id.cet_user, "13800000003");
        String code = code(reset, "13800000003");
        type(reset, R.id.cet_code, code);
        // A code without a new password is refused on the screen.
        tap(reset, R.id.tv_complete);
        assertEquals("请输入密码", toast());
        type(reset, R.id.cet_password, "abc999");
        tap(reset, R.id.tv_complete);
        waitFor(reset::isFinishing);
        // The new password now works and the old seeded one, 123456, is refused.
        assertEquals("200", pwdLogin("13800000003", "abc999")[0]);
        assertEquals("400", pwdLogin("13800000003", "123456")[0]);
    }

    @Test
    public void settingsChangesThePasswordForTheCachedPhone() throws Exception {
        // login() caches the profile, and the revise screen fills its phone field from that cache.
        login("13800000004");
        SettingActivity setting = start(SettingActivity.class, null);
        tap(setting, R.id.tv_revise_pwd);
        RevisePwdActivity revise = follow(setting, RevisePwdActivity.class);
        assertEquals("13800000004", ((TextView) revise.findViewById(R.id.cet_user)).getText().toString());
        type(revise, R.id.cet_code, code(revise, "13800000004"));
        type(revise, R.id.cet_password, "new888");
        tap(revise, R.id.tv_ok);
        waitFor(revise::isFinishing);
        assertEquals("200", pwdLogin("13800000004", "new888")[0]);
        assertEquals("400", pwdLogin("13800000004", "123456")[0]);
    }

    @Test
    public void revisingAsksForTheResetCode() {
        // As on the reset screen (isCheck=true): a phone with no account is refused a code.
        RevisePwdActivity revise = start(RevisePwdActivity.class, null);
        type(revise, R.id.cet_user, "13900000008");
        tap(revise, R.id.tv_get_code);
        waitFor(() -> "该手机号尚未注册".equals(toast()));
        assertNull(server.lastCode("13900000008"));
    }

    @Test
    public void promptLinkOpensTheServiceTerms() {
        // Waits until the Application's config request has stored PKEY_CONFIG, before the login
        // screen is built.
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null);
        LoginActivity login = start(LoginActivity.class, null);
        TextView prompt = login.findViewById(R.id.tv_prompt);
        MyClickSpan[] spans = ((Spanned) prompt.getText()).getSpans(0, prompt.length(), MyClickSpan.class);
        assertEquals("《用户服务协议书》", prompt.getText().subSequence(
                ((Spanned) prompt.getText()).getSpanStart(spans[0]), ((Spanned) prompt.getText()).getSpanEnd(spans[0])).toString());
        spans[0].onClick(prompt);
        WebActivity web = follow(login, WebActivity.class);
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/terms", web.getIntent().getStringExtra("web_url"));
    }

    @Test
    public void aRefusedTokenEndsTheLogInAndOpensLogin() throws Exception {
        login("13800000001");
        prefs().setPrefString("PKEY_LOGIN_TOKEN", "stale");
        UserInfoActivity info = start(UserInfoActivity.class, null);
        // The profile screen still shows 小美 before anything is saved.
        waitFor(() -> "小美".equals(((TextView) info.findViewById(R.id.tv_nickname)).getText().toString()));
        tap(info, R.id.ll_nickname);
        EditNickActivity nick = follow(info, EditNickActivity.class);
        type(nick, R.id.cet_nick, "新名字");
        // Saving the nickname with that token is refused. The login flag and token are cleared,
        // the login-prompt toast shows, and LoginActivity is asked for while the edit screen stays
        // open.
        nick.findViewById(R.id.tv_title_right).performClick();
        waitFor(() -> "请先登录".equals(toast()));
        assertFalse(prefs().getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        assertNull(prefs().getPrefString("PKEY_LOGIN_TOKEN"));
        follow(nick, LoginActivity.class);
        assertFalse(nick.isFinishing());
    }
}
