/*
 * Robolectric tests of the app's start-up path and a few helpers: the Application's start-up
 * fetches stored into prefs, the splash that opens the guide on a first start and the main screen
 * afterwards, the back key during the splash, the guide's page dots and exit, the main tabs and
 * the update dialog driven by the server's answer. Each step that depends on asynchronous work
 * waits with waitFor, or idles the main looper, before it asserts. Two further tests run
 * com.pelvelor.app.beauty.test.JTest and a file tracer from com.tencent.open.a, checking only what
 * they write out.
 */
package com.pelvelor.app.beauty;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.HuanXinHelper;
import com.core.common.third.ImageLoaderUtils;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.tab.TabBeautyBuyFragment;
import com.pelvelor.app.beauty.tab.TabBeautyCircleFragment;
import com.pelvelor.app.beauty.tab.TabHomeFragment;
import com.pelvelor.app.beauty.tab.TabMineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends Harness {

    @Test
    public void applicationFetchesConfigAndCitiesAndSetsUpHelpers() {
        // The fetches start on their own at application start, so the test waits until both prefs
        // are stored.
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null && prefs().getPrefString("PKEY_ALL_CITY") != null);
        assertTrue(prefs().getPrefString("PKEY_CONFIG").contains("\"qiniu_baseUrl\":\"http://127.0.0.1:" + server.port() + "/images/\""));
        assertTrue(prefs().getPrefString("PKEY_ALL_CITY").contains("\"cityList\""));
        assertTrue(ImageLoaderUtils.imageLoader.isInited());
        assertEquals(com.pelvelor.app.beauty.chat.ChatActivity.class, HuanXinHelper.getInstance().chatActivityClass);
    }

    @Test
    public void splashOpensGuideOnFirstStartThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        follow(splash, GuideActivity.class);
        // The first start stores version code 1, and with it stored, the second splash below opens
        // MainActivity instead of the guide.
        assertEquals(1, prefs().getPrefInteger("PKEY_VERSION_CODE", 0));

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(again::isFinishing);
        follow(again, MainActivity.class);
    }

    @Test
    public void backDuringSplashOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Advancing the looper clock by one second runs any delayed start the splash had
        // scheduled; nothing may be started after the back key.
        shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void guideDotFollowsPageAndLastPageOpensMain() {
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_pager);
        LinearLayout dots = guide.findViewById(R.id.ll_dot);
        View go = guide.findViewById(R.id.tv_go);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        // The go button stays hidden on every page but the last.
        assertEquals(View.GONE, go.getVisibility());

        pager.setCurrentItem(2);
        // The dot at the current page uses the selected image and the others keep the normal one.
        assertEquals(R.mipmap.ic_select_dot, dotImage(dots, 2));
        assertEquals(R.mipmap.ic_normal_dot, dotImage(dots, 0));
        assertEquals(View.GONE, go.getVisibility());

        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    /**
     * The shadow gives back the resource id the drawable was built from, so dots are compared by
     * their mipmap ids.
     */
    private static int dotImage(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainShowsEachTabsFragmentAndJoinOpensLogin() {
        MainActivity main = start(MainActivity.class, null);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Entries follow tab order; index 2 is null because no fragment check is made for that
        // tab.
        Class<?>[] expected = {TabHomeFragment.class, TabBeautyCircleFragment.class, null, TabBeautyBuyFragment.class, TabMineFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.setCurrentTab(i);
            // Idling lets the tab switch's fragment transaction commit before the fragment is
            // looked up by the tab's tag.
            shadowOf(main.getMainLooper()).idle();
            if (expected[i] != null) {
                Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
                assertTrue(expected[i].isInstance(shown));
                assertTrue(shown.isVisible());
            }
        }
        main.findViewById(R.id.ll_join).performClick();
        follow(main, LoginActivity.class);
    }

    @Test
    public void updateCheckOffersWhatTheServerAnswers() {
        // At 1.0.0 the server offers no update, so no dialog appears within the wait.
        assertNull(updateDialogFor("1.0.0"));

        Dialog need = updateDialogFor("0.9.5");
        assertEquals(View.VISIBLE, need.findViewById(R.id.textview_cancel).getVisibility());
        assertEquals("更新", ((TextView) need.findViewById(R.id.textview_ok)).getText().toString());

        // A version low enough to force the update hides cancel, leaving only the update button.
        Dialog force = updateDialogFor("0.5");
        assertEquals(View.GONE, force.findViewById(R.id.textview_cancel).getVisibility());
        force.findViewById(R.id.textview_ok).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app may start other activities too, so started intents are skipped until the
        // ACTION_VIEW for the download page is found.
        while (open != null && !Intent.ACTION_VIEW.equals(open.getAction())) {
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/download", open.getData().toString());
    }

    /**
     * Sets the installed versionName that the app reports, then starts MainActivity and returns
     * the update dialog it shows, or null. ShadowDialog is reset first so that a dialog from an
     * earlier call is not returned.
     */
    private Dialog updateDialogFor(String versionName) {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = versionName;
        ShadowDialog.reset();
        MainActivity main = start(MainActivity.class, null);
        // No dialog is a valid outcome here, so the wait gets a 1.5 s deadline rather than a
        // condition that might never hold.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > end);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void jTestPrintsItsFourFigures() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.io.PrintStream old = System.out;
        // System.out is captured so the printed lines can be checked, and the finally block
        // restores it even when main throws.
        System.setOut(new java.io.PrintStream(out));
        try {
            com.pelvelor.app.beauty.test.JTest.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // \R splits on any line break.
        String[] lines = out.toString().trim().split("\\R");
        assertEquals(4, lines.length);
        assertEquals("0.01", lines[0]);
        assertEquals("0.00", lines[3]);
    }

    @Test
    public void fileTracerWritesFullBuffersFromItsThreadAndCloses() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "trace.log");
        com.tencent.open.a.a tracer = new com.tencent.open.a.a(new com.tencent.open.a.b(file, 300, "tracer", 0));
        // A short message stays buffered, so after 100 ms for the tracer's thread the file must
        // not yet hold it.
        tracer.a(android.util.Log.WARN, "T", "short", null);
        Thread.sleep(100);
        assertFalse(file.exists() && read(file).contains("short"));
        // A message longer than the 300 given to the constructor fills the buffer, which then gets
        // written together with the short message buffered before it.
        tracer.a(android.util.Log.WARN, "T", "long enough" + new String(new char[300]).replace('\0', '.'), null);
        waitFor(() -> file.exists() && read(file).contains("long enough"));
        assertTrue(read(file).contains("short"));
        // After b(), a message long enough to fill the buffer no longer reaches the file.
        tracer.b();
        Thread.sleep(100);
        tracer.a(android.util.Log.WARN, "T", "after the end" + new String(new char[300]).replace('\0', '.'), null);
        Thread.sleep(100);
        assertFalse(read(file).contains("after the end"));
    }

    private static String read(java.io.File file) throws java.io.IOException {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
