package com.pelvelor.app.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.core.common.tool.Preferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the real Application and activities against the backend stand-in, started in this process on a free
 * port before the Application is created, and emptied back to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class Harness {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("beauty.api", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void resetServer() {
        server.reset();
        // ButterKnife lets one click through per frame; a test that ended before the next frame leaves it shut.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (requests finish on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static Preferences prefs() {
        return new Preferences(RuntimeEnvironment.getApplication());
    }

    /** The text of the latest toast, after running what is queued on the main looper. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A request straight to the stand-in, as another client; answers the status and body. */
    public static String[] http(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("USER-TOKEN", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return new String[]{String.valueOf(c.getResponseCode()), scanner.hasNext() ? scanner.next() : ""};
    }

    /** Logs the phone in with an SMS code and stores what LoginActivity and AuthReceiver store. */
    public static String login(String phone) throws Exception {
        http("GET", "/api/v1/sms/sendValidateCode?phoneNo=" + phone + "&isCheck=false", null, null);
        String body = http("POST", "/api/v1/login/phone", null, "phoneNo=" + phone + "&validateCode=" + server.lastCode(phone))[1];
        String token = body.replaceAll(".*\"token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        prefs().setPrefBoolean("PKEY_LOGIN_SUCCESSFUL", true);
        prefs().setPrefString("PKEY_LOGIN_TOKEN", token);
        prefs().setPrefString("PKEY_PERSONAL_CENTER_MESSAGE", http("GET", "/api/v1/user/info", token, null)[1]);
        return token;
    }
}
