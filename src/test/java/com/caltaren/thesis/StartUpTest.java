package com.caltaren.thesis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.caltaren.thesis.activity.MainActivity;
import com.caltaren.thesis.start.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import sdk.util.init.manager.InitManager;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        Harness.newProcess();
        backend = Harness.startBackend(Harness.CONFIG);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startReachesMainActivityAfterLoginAndSplashAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.waitFor(() -> InitManager.getInstance().isReady());
        Harness.advance(100);
        assertEquals(1, splash.adContainer.getChildCount());
        Harness.advance(3000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
