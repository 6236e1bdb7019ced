package com.pelvelor.app.beauty;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.core.common.request.HttpRequest;
import com.core.common.tool.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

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
    private static HttpServer fake;
    private static volatile CountDownLatch held;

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
        Media.picked = null;
        // ButterKnife lets one click through per frame; a test that ended before the next frame leaves it shut.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Points the app back at the stand-in before the next test's Application asks it for its config. */
    @After
    public void leaveFake() {
        backToServer();
        if (fake != null) {
            if (held != null) {
                held.countDown();
            }
            fake.stop(0);
            fake = null;
        }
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

    /** The next activity the given one asked for, checked for its class. */
    public static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** The main screen on the 我的 tab. */
    public static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap, then what it queued on the main looper (ButterKnife's listeners wait for it between taps). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Clicks the first visible view showing the text. */
    public static void click(View root, String text) {
        find(root, text).performClick();
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The number of rows a list shows between its headers and footers. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i after the list's headers, as its adapter makes it (the tap listeners are set there). */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The load-more footer of a pull-to-refresh list (its last row). */
    public static View footer(ListView list) {
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /** The footer a pull-to-refresh scroll view shows under its content ("加载更多"). */
    public static View scrollFooter(View scroll) {
        ViewGroup inner = (ViewGroup) ((ViewGroup) scroll).getChildAt(0);
        return inner.getChildAt(inner.getChildCount() - 1);
    }

    /** Taps the list's 加载更多 footer. */
    public static void loadMore(ListView list) {
        footer(list).performClick();
    }

    /** The pager inside the banner (Kanner) id. */
    public static ViewPager banner(View root, int id) {
        return (ViewPager) ((ViewGroup) root.findViewById(id)).getChildAt(0);
    }

    public static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static Preferences prefs() {
        return new Preferences(RuntimeEnvironment.getApplication());
    }

    /** The text of the latest toast, after running what is queued on the main looper. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Points the app at a server that answers every request with the status and body, for replies the stand-in
     * never gives (a failure, a body that is not what the app expects); after the test, back to the stand-in.
     */
    public static void answer(final int status, String body) throws Exception {
        final byte[] out = body.getBytes("UTF-8");
        if (fake != null) {
            fake.stop(0);
        }
        held = null;
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    CountDownLatch gate = held;
                    if (gate != null) {
                        gate.await();
                    }
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
        fake.start();
        System.setProperty("beauty.api", "http://127.0.0.1:" + fake.getAddress().getPort());
    }

    /** Makes the {@link #answer} server hold its replies until the latch is counted down (a late reply). */
    public static CountDownLatch hold() {
        held = new CountDownLatch(1);
        return held;
    }

    /** Waits until no request is running any more, then runs what their callbacks queued on the main looper. */
    public static void settle() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ThreadPoolExecutor) HttpRequest.mThreadPool).getActiveCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app at a server that fails every request, holding its replies until the latch is counted down. */
    public static CountDownLatch failLater() throws Exception {
        answer(500, "{\"message\":\"服务器异常\"}");
        return hold();
    }

    /** Waits until a request is running: held at the {@link #answer} server, it stays running until released. */
    public static void inFlight() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ThreadPoolExecutor) HttpRequest.mThreadPool).getActiveCount() > 0;
            }
        });
    }

    /** Leaves the screen while its request is held, then lets the held replies arrive, as after a user went back. */
    public static void leave(ActivityController<?> screen, CountDownLatch gate) {
        inFlight();
        screen.pause().stop().destroy();
        gate.countDown();
        settle();
    }

    /** Has the app store a config reply that is not JSON, so the stored config reads as nothing; then back to the stand-in. */
    public static void storeUnreadableConfig() throws Exception {
        settle(); // the start's own config request
        answer(200, "not json");
        new com.pelvelor.app.beauty.helper.Config().requestConfig(RuntimeEnvironment.getApplication(), null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "not json".equals(prefs().getPrefString("PKEY_CONFIG"));
            }
        });
        backToServer();
    }

    /** Points the app back at the stand-in. */
    public static void backToServer() {
        System.setProperty("beauty.api", "http://127.0.0.1:" + server.port());
    }

    /** A request straight to the stand-in, as another client; answers the status and body. */
    public static String[] http(String method, String path, String token, String form) throws Exception {
        return http(method, path, token, form, "application/x-www-form-urlencoded");
    }

    /** The same with a body of the given content type. */
    public static String[] http(String method, String path, String token, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("USER-TOKEN", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return new String[]{String.valueOf(c.getResponseCode()), scanner.hasNext() ? scanner.next() : ""};
    }

    /** A phone with storage, a camera app and the media store that photo paths go through. */
    public static void phoneWithCamera() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** The media store: a scanned file keeps its path; every image it is asked for is the file at {@link #picked}. */
    public static class Media extends ContentProvider {
        public static String picked;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "document_id", MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"image:1", "image:1", picked});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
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
