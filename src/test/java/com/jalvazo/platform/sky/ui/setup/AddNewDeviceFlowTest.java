/*
 * Checks the add-device picker and get-more-features against proxies that answer loadLocalDevices
 * with a mutable list and every other call with Unit. Picker events from both streams are
 * collected in arrival order. The first event is then resolved through the add-device navigation
 * graph into the GetMoreFeaturesActivity intent. The product decoded from that intent's extras
 * drives GetMoreFeaturesViewModel, which is started once with no local devices and once with one.
 */
package com.jalvazo.platform.sky.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import app.analytics.AnalyticsTracker;
import app.device.repository.DeviceListRepository;
import app.di5.AppModule;
import app.lifecycle2.Event;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesActivity;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesViewModel;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import navargs.GetMoreFeaturesFragmentArgs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Add a device: picking a display in the product picker opens get-more-features with its product through the add-device
 * graph; an unknown product only links to the store. Get more features: with a new device of that product already on
 * the home network it goes to choosing it, else to the access-point setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddNewDeviceFlowTest {
    /**
     * The same list object is returned on every loadLocalDevices call, so adding to it changes
     * what later calls see.
     */
    private final List<JalvaZoDevice> local = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T source(Class<T> type) {
        // Every other call, whatever its type, gets Unit, so these proxies fit only methods whose
        // results are ignored or Unit.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> m.getName().equals("loadLocalDevices") ? local : kotlin.Unit.INSTANCE);
    }

    @Test
    public void pickedProductOpensItsSetup() {
        AddNewDeviceViewModel picker = new AddNewDeviceViewModel(source(AnalyticsTracker.class));
        List<Object> events = new ArrayList<>();
        // Both event streams feed one list, so its order is the order the events were posted.
        picker.getTimeEvents().observeForever(e -> events.add(((Event<?>) e).getContent()));
        picker.getStoreLinkEvents().observeForever(e -> events.add(((Event<?>) e).getContent()));
        picker.selectProduct(Product.TIME.INSTANCE);
        picker.selectProduct(Product.UNKNOWN.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        // One event per selection: the known product opens its setup, and the unknown one posts a
        // store link.
        assertEquals(2, events.size());
        assertEquals("market://details?id=com.smartatoms.jalvazo", ((AddNewDeviceEvent.OpenAppEvent) events.get(1)).getAppUri());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigatorProvider navigators = new NavigatorProvider();
        // Each navigator type used by the add-device graph must be registered before inflation, or
        // the graph cannot be built.
        navigators.addNavigator(new NavGraphNavigator(navigators));
        ActivityNavigator activities = new ActivityNavigator(activity);
        navigators.addNavigator(activities);
        navigators.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        NavGraph graph = new NavInflater(activity, navigators).inflate(R.navigation.add_device_navigation);
        // Only the product code travels in the directions; the product is rebuilt from it when the
        // arguments are read.
        NavDirections next = AddNewDeviceFragmentDirections.Companion.actionGetMoreFeatures(((AddNewDeviceEvent) events.get(0)).getProduct().getCode());
        // Resolves the action from the picker's own node, so the test follows the graph's wiring
        // instead of naming the target.
        int target = graph.findNode(R.id.addNewDeviceFragment).getAction(next.getActionId()).getDestinationId();
        activities.navigate((ActivityNavigator.Destination) graph.findNode(target), next.getArguments(), null, null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetMoreFeaturesActivity.class.getName(), started.getComponent().getClassName());
        // Reading the arguments through the generated args class checks that the code decodes back
        // to TIME.
        Product product = GetMoreFeaturesFragmentArgs.fromBundle(started.getExtras()).getProduct();
        assertEquals(Product.TIME.INSTANCE, product);

        // Uses the real product handler factory from AppModule, so the product's own rules decide
        // whether a local device counts.
        GetMoreFeaturesViewModel features = new GetMoreFeaturesViewModel(product, source(DeviceListRepository.class),
                source(AnalyticsTracker.class), new AppModule().provideProductHandlerFactory());
        List<String> routes = new ArrayList<>();
        features.getUnconnectedLiveData().observeForever(e -> routes.add("access point"));
        features.getConnectedLiveData().observeForever(e -> routes.add("choose device"));
        // With the local list empty, the first start must route to the access-point setup.
        features.startDeviceSetup();
        shadowOf(Looper.getMainLooper()).idle();
        // A device of the same product is now on the home network; the next start reads it from
        // the shared list.
        local.add(new JalvaZoDevice("t1", null, "Clock", false, true, false, false, DeviceAccessMode.Unknown, product, true, null,
                null, null, false, "127.0.0.1", null, null, null, WifiAccessMode.STA, null, null, null, null, null, null, false, false));
        features.startDeviceSetup();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one route per start, in order: first access point, then choose device.
        assertEquals(List.of("access point", "choose device"), routes);
    }
}
