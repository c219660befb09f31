package com.jalvazo.platform.sky.ui.setup.recognition.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.recognition.RecognitionStatus;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import device.api.DeviceApiClient;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** Automatic recognition: ready once the display's panels are loaded; a display that is gone leaves it in error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoShapeRecognitionViewModelTest {
    /**
     * Allows up to 200 passes, each sleeping 20 ms of real time for background threads and
     * advancing the main looper's clock by 50 ms. It fails through assertTrue if the condition
     * still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the view model waits on Handler delays
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void readyWithTheDisplaysPanelsAndInErrorWithoutTheDisplay() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        // Closing the response releases the connection; only the side effect of adding the panel
        // matters.
        new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/layout/panels").post(RequestBody.create(
                "{\"address\":\"1\",\"type\":\"t64\",\"uuid\":\"p1\"}", MediaType.get("application/json"))).build()).execute().close();
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time");
        AutoShapeRecognitionViewModel vm = new AutoShapeRecognitionViewModel(device, new TriangleRecognizer(), new DeviceApiClient(device, context));
        // Keeps the state LiveData observed for the whole test, so its value stays current while
        // polled.
        vm.getStateLiveData().observeForever(s -> { });
        await(() -> vm.getStateLiveData().getValue() == RecognitionStatus.READY_TO_RECOGNITION);
        server.stop();
        // This is set only after the server stops, so after this line neither the device address
        // nor the setup host can answer.
        System.setProperty("jalvazo.setup.host", "127.0.0.1:1"); // the access point's address too: this machine, nothing answering

        vm.startRecognition(); // the camera pattern cannot reach the display now
        // RECOGNIZING is expected synchronously from startRecognition, before the failed network
        // attempt turns it into ERROR.
        assertEquals(RecognitionStatus.RECOGNIZING, vm.getStateLiveData().getValue());
        await(() -> vm.getStateLiveData().getValue() == RecognitionStatus.ERROR);
    }
}
