/*
 * Walks the panel-count view model for the SKY product, starting at 14 panels on a screen layout.
 * It uses real preferences and an analytics proxy whose methods all return null. Plus and minus
 * clicks are checked against the upper bound through panelCount and canIncrement. Next and the
 * shape choice are checked through the navigation events collected from an observer, and the
 * chosen shape and count must be stored in preferences.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.diagnostics.ProductUrls;
import app.preferences.AppPreferences;
import app.preferences.AppPreferencesImpl;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Panel count: steps of two within the product's bounds, next goes to the catalogue, a chosen shape is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdjustPanelCountViewModelTest {
    @Test
    public void stepsWithinBoundsThenSavesTheShape() {
        AppPreferences prefs = new AppPreferencesImpl(RuntimeEnvironment.getApplication());
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AnalyticsTracker.class}, (proxy, method, args) -> null);
        String sky = Product.SKY.INSTANCE.getCode();
        AdjustPanelCountViewModel vm = new AdjustPanelCountViewModel(prefs, analytics, ProductUrls::new, sky, 14, ScreenLayoutType.SCREEN);
        List<WallMountEvent> events = new ArrayList<>();
        vm.getNavigation().observeForever(e -> events.add(e.getContent()));
        // An observer keeps canIncrement active so its value is up to date when read below.
        vm.getCanIncrement().observeForever(b -> { });

        vm.onPlusClicked();
        // The first plus raised 14 to 16, which is the bound, so this second plus leaves the count
        // at 16, as the next two assertions show.
        vm.onPlusClicked();
        assertEquals(16, (int) vm.getPanelCount().getValue());
        assertFalse(vm.getCanIncrement().getValue());
        // One minus steps back from 16 to 14, which re-enables plus.
        vm.onMinusClicked();
        assertTrue(vm.getCanIncrement().getValue());
        assertTrue(vm.isScreenLayout().getValue());

        // The SyviMex event carries the layout type and the current count, 14 after the minus.
        vm.onNextClicked();
        assertEquals(new WallMountEvent.SyviMex(ScreenLayoutType.SCREEN, 14), events.get(0));
        // A null shape emits no event and saves nothing, so the list still holds only the SyviMex
        // event.
        vm.onShapeSelected(null);
        assertEquals(1, events.size());
        vm.onShapeSelected("hexagon");
        assertEquals(new WallMountEvent.GetMoreFeatures(sky), events.get(1));
        // The same preferences instance reads back what onShapeSelected stored: the shape id and
        // the count 14.
        assertEquals("hexagon", prefs.savedShapeId());
        assertEquals(14, prefs.savedPanelCount());
    }
}
