package com.jalvazo.platform.sky.ui.device.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;
import app.api.schedule.DeviceScheduleRepository;
import app.lifecycle2.Event;
import com.jalvazo.platform.model.device.Schedule;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** Adding a schedule entry for a widget saves it on the display and opens it by the id the display gave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScheduleViewModelTest {
    @SuppressWarnings("unchecked")
    private static <T> T empty(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> LiveData.class.isAssignableFrom(m.getReturnType()) ? new MutableLiveData<>() : null);
    }

    @Test
    public void addedEntryIsSavedOnTheDisplay() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        try {
            Context context = ApplicationProvider.getApplicationContext();
            DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time");
            ScheduleViewModel viewModel = new ScheduleViewModel(device, d -> new DeviceScheduleRepository(context, d),
                    d -> empty(app.widgets.AppWidgetRepository.class), d -> empty(app.device.repository.DeviceRepository2.class));
            AtomicReference<String> opened = new AtomicReference<>();
            viewModel.getEntryDetailsView().observeForever(e -> opened.set(((Event<String>) e).peekContent()));

            viewModel.addEntry("w1");
            for (int i = 0; i < 200 && opened.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(opened.get());
            Schedule saved = (Schedule) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> new DeviceScheduleRepository(context, device).getSchedule(c));
            assertEquals(1, saved.getSchedule().size());
            assertEquals("w1", saved.getSchedule().get(0).getWidget_id());
            assertEquals(opened.get(), saved.getSchedule().get(0).getId());
        } finally {
            server.stop();
        }
    }
}
