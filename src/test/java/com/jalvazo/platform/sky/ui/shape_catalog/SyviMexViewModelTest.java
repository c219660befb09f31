/*
 * Unit tests for SyviMexViewModel that drive it only through showPage and onNextClicked and read
 * what it posts to getNavigationEvents. The catalogue helper builds a view model whose two
 * dependencies are dynamic proxies, so only the locked flag changes between cases. next() plays
 * the screen's part: it clicks Next, reads the posted page and shows it, so repeated calls step
 * through the guide. The second test attaches the same view model as a lifecycle observer to
 * throwaway owners and counts the posted events to see when the first page is sent.
 */
package com.jalvazo.platform.sky.ui.shape_catalog;

import static org.junit.Assert.assertEquals;

import app.analytics.AnalyticsTracker;
import app.integration.host.IntegrationScreenHost;
import com.jalvazo.platform.sky.model.device.Product;
import java.lang.reflect.Proxy;
import java.util.Collections;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shape catalogue walks a locked setup through its guide pages to the chosen shape, confirms at once when unlocked, ignores Next with no shape (the screen test opens a guide PDF). */
@RunWith(RobolectricTestRunner.class)
public class SyviMexViewModelTest {
    /**
     * Answers getDetailViewModel with a flow that emits true once; every other method of the
     * proxied interface returns null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T source(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> m.getName().equals("getDetailViewModel") ? FlowKt.flowOf(true) : null);
    }

    /**
     * The locked flag alone decides the path: the first test shows that locked walks every guide
     * page, while unlocked goes to ShapeSelected in one click.
     */
    private SyviMexViewModel catalogue(boolean locked) {
        return new SyviMexViewModel(Product.SKY.INSTANCE, null, 0, locked, false, Collections.emptyList(),
                source(IntegrationScreenHost.class), source(AnalyticsTracker.class));
    }

    private static SyviMexNavigation next(SyviMexViewModel vm) {
        vm.onNextClicked();
        // getValue() is null when Next posted nothing, and peekContent would then throw, so next()
        // suits only steps that are expected to post a page; peeking also leaves the event
        // unconsumed.
        SyviMexNavigation page = vm.getNavigationEvents().getValue().peekContent();
        // Showing the posted page makes it current, so the next click advances from it rather than
        // from the page before.
        vm.showPage(page);
        return page;
    }

    @Test
    public void lockedSetupWalksTheGuideToTheChosenShape() {
        SyviMexViewModel vm = catalogue(true);
        // The shape name and its number, here "hexagon" and 60, carry unchanged through Mount,
        // Connect, CoverUp and SetUp into ShapeSelected, which also adds the product code.
        vm.showPage(new SyviMexNavigation.PreviewShape("hexagon", 60));
        assertEquals(new SyviMexNavigation.HowToMount("hexagon", 60), next(vm));
        assertEquals(new SyviMexNavigation.HowToConnect("hexagon", 60), next(vm));
        assertEquals(new SyviMexNavigation.HowToCoverUp("hexagon", 60), next(vm));
        assertEquals(new SyviMexNavigation.HowToSetUp("hexagon", 60), next(vm));
        assertEquals(new SyviMexNavigation.ShapeSelected(Product.SKY.INSTANCE.getCode(), "hexagon", 60), next(vm));

        SyviMexViewModel unlocked = catalogue(false);
        // Unlocked, even a page in the middle of the guide ends the walk at the first click.
        unlocked.showPage(new SyviMexNavigation.HowToConnect("star", 0));
        assertEquals(new SyviMexNavigation.ShapeSelected(Product.SKY.INSTANCE.getCode(), "star", 0), next(unlocked));

        SyviMexViewModel browsing = catalogue(false);
        // No shape is chosen here, so onNextClicked is called directly rather than through next(),
        // which would fail on the missing event.
        browsing.showPage(new SyviMexNavigation.BrowseShapes(Collections.emptyList(), null, true));
        browsing.onNextClicked();
        assertEquals(null, browsing.getNavigationEvents().getValue());
    }

    /**
     * Bare LifecycleOwner whose registry the test moves by hand, starting from INITIALIZED.
     */
    private static final class Screen implements androidx.lifecycle.LifecycleOwner {
        final androidx.lifecycle.LifecycleRegistry lifecycle = new androidx.lifecycle.LifecycleRegistry(this);
        @Override public androidx.lifecycle.Lifecycle getLifecycle() { return lifecycle; }
    }

    /** Back from the background the catalogue keeps its page; a recreated screen gets the first page again. */
    @Test
    public void firstPageOncePerScreen() {
        SyviMexViewModel vm = catalogue(false);
        java.util.List<Object> sent = new java.util.ArrayList<>();
        // observeForever records events whatever the owner's state, so sent counts every posted
        // page.
        vm.getNavigationEvents().observeForever(e -> sent.add(e.peekContent()));
        Screen screen = new Screen();
        screen.lifecycle.addObserver(vm);
        screen.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
        // Runs main-looper work posted on resume, so any first-page post has happened before the
        // count.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        screen.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED); // to the background and back
        screen.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        screen.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED); // recreated, e.g. on rotation
        Screen again = new Screen();
        // The same view model is attached to a fresh owner, as a recreated screen would attach it,
        // and the last assertion expects one more post.
        again.lifecycle.addObserver(vm);
        again.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2, sent.size());
    }
}
