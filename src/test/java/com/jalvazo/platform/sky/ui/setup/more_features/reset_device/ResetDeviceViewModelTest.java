package com.jalvazo.platform.sky.ui.setup.more_features.reset_device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.diagnostics.ProductUrls;
import app.integration.host.IntegrationScreenHost;
import com.jalvazo.platform.sky.model.device.Product;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reset instructions: while the phone is online, confirming opens the product's reset guide; offline it reports an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResetDeviceViewModelTest {
    @Test
    public void opensTheResetGuideOnlyWhileOnline() {
        MutableStateFlow<Boolean> online = StateFlowKt.MutableStateFlow(true);
        IntegrationScreenHost monitor = new IntegrationScreenHost() {
            public Flow<Boolean> getListViewModel() { return online; }
            public Flow<Boolean> getDetailViewModel() { return online; }
            public void bindViews() { }
            public void setupListeners() { }
        };
        Product sky = Product.SKY.INSTANCE;
        ResetDeviceViewModel vm = new ResetDeviceViewModel(ProductUrls::new, monitor, sky);
        List<Object> opened = new ArrayList<>();
        List<Object> errors = new ArrayList<>();
        vm.getSuccessEvents().observeForever(e -> opened.add(e.getContent()));
        vm.getErrorEvents().observeForever(e -> errors.add(e.getContent()));
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            public Lifecycle getLifecycle() { return registry; }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.STARTED);
        vm.onCreate(owner);
        shadowOf(Looper.getMainLooper()).idle();

        vm.checkConnection();
        assertEquals(List.of(new ProductUrls(sky).getResetUrl()), opened);
        online.setValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        vm.checkConnection();
        assertEquals(1, opened.size());
        assertEquals(1, errors.size());
    }
}
