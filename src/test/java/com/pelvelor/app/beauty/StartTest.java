package com.pelvelor.app.beauty;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends Harness {

    @Test
    public void applicationFetchesConfigAndCities() {
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null && prefs().getPrefString("PKEY_ALL_CITY") != null);
        assertTrue(prefs().getPrefString("PKEY_CONFIG").contains("qiniu_baseUrl"));
    }

    @Test
    public void firstStartOpensGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        GuideActivity guide = follow(splash, GuideActivity.class);
        assertNotNull(guide);
        assertEquals(1, prefs().getPrefInteger("PKEY_VERSION_CODE", 0));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> again.isFinishing());
        MainActivity main = follow(again, MainActivity.class);
        assertNotNull(main);
    }
}
