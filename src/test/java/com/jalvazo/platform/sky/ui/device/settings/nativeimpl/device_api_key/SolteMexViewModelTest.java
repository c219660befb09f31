/*
 * Drives SolteMexViewModel against a local HTTP server. After the first load finishes, it triggers
 * key creation, waits for the API key and checks that exactly one CreatedSolteMex analytics event
 * was logged. Analytics goes to a proxy that records logEvent arguments, and await does the
 * waiting by pumping the Robolectric main looper.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.account.ApiGroupRepository;
import app.analytics.AnalyticsTracker;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.analytics.AppEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;
import users.GroupApiSource;

/** The API key page creates the display's local integration key on the stand-in display and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolteMexViewModelTest {
    @Test
    public void createsTheDisplaysApiKey() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        try {
            Context context = ApplicationProvider.getApplicationContext();
            DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sky");
            List<Object> logged = new ArrayList<>();
            // Every call on the tracker returns null; only logEvent calls are recorded, by their
            // first argument.
            AnalyticsTracker tracker = (AnalyticsTracker) Proxy.newProxyInstance(AnalyticsTracker.class.getClassLoader(),
                    new Class<?>[]{AnalyticsTracker.class}, (p, m, args) -> {
                        if (m.getName().equals("logEvent")) logged.add(args[0]);
                        return null;
                    });
            // The repository factory builds an ApiGroupRepository over a GroupApiSource for
            // whichever device it is given.
            SolteMexViewModel viewModel = new SolteMexViewModel(device, d -> new ApiGroupRepository(new GroupApiSource(context, d)), tracker);
            viewModel.getApiKey().observeForever(key -> { });
            // Creation is triggered only after the loading state reads FALSE, once the first load
            // has finished.
            await(() -> Boolean.FALSE.equals(viewModel.getLoadingState().getValue()));

            viewModel.onCreateClicked();
            await(() -> viewModel.getApiKey().getValue() != null);
            assertNotNull(viewModel.getApiKey().getValue());
            assertEquals(1, logged.size());
            assertEquals(AppEvent.CreatedSolteMex.class, logged.get(0).getClass());
        } finally {
            server.stop();
        }
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so about 5
     * seconds at most. It returns quietly on timeout and leaves the failure to the asserts that
     * follow. The last idle runs main-thread work queued after the final check.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
