package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pelvodex.driverapp.view.SplashActivity;

import io.github.inflationx.viewpump.ViewPump;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        GlobalContext.get().getKoin().setProperty("backend_url", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        GlobalContext.stop();
        server.shutdown();
    }

    @Test
    public void splashShowsItsLayoutAndAsksTheSettingsBackendForTheVersion() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DriverFreightApplication);
        assertNotNull(ViewPump.get());
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"success\":false,\"message\":\"down\"}"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no version request reached the configured backend", request);
        assertEquals("/admin/softwareversion/latestdriver?version=" + BuildConfig.VERSION_NAME, request.getPath());
        // The failed check puts the backend's message on the retry button.
        for (int i = 0; i < 50 && splash.findViewById(R.id.retryBtn).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("down", ((android.widget.TextView) splash.findViewById(R.id.retryBtn)).getText().toString());
    }
}
