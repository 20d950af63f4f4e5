package com.melvalia.video.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfig;

public class SplashActivityTest extends AppTestSupport {

    @Test
    public void splashStoresTheAdSettingsAndOpensTheHomeScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AdConfig adConfig = new AdConfig(app());
        assertEquals("0", adConfig.getAdType());
        assertEquals("stub-banner", adConfig.getBannerId());
        assertEquals("stub-fb-banner", adConfig.getFbBannerId());
        assertEquals("stub-fb-interstitial", adConfig.preferences.getString("fbintertialid", ""));
    }

    @Test
    public void unreachableServerIsToldAndTheHomeScreenStillOpens() throws Exception {
        storeAdType("1");
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);

        assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", new AdConfig(app()).getAdType());
    }
}
