/*
 * Drives the mount-to-the-wall navigation graph with a hand-built NavController on a plain
 * FragmentActivity. Each view model's event LiveData is wired to a navigate call by hand.
 * MountToTheWallViewModel's start event leads to the shape choice. SelectShapeViewModel's shape
 * event leads to the panel count with its type and count, and its video event is collected in a
 * list. After popping back to the start, the continue event's action starts
 * GetMoreFeaturesActivity with the product code, and the graph stays on its start destination.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;
import app.analytics.AnalyticsTracker;
import app.di5.AppModule;
import app.lifecycle2.Event;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesActivity;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import setup.mount.AdjustPanelCountFragmentArgs;
import setup.mount.NavigateToSyviMexEventArgs;
import setup.mount.SelectShapeFragmentArgs;

/**
 * Mount to the wall, walked through the wall-mount graph: start opens the shape choice for the product, a chosen shape
 * opens the panel count with its type and count; continuing skips to get-more-features.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MountToTheWallFlowTest {
    @Test
    public void startThenShapeReachesThePanelCount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A NavController created on an activity registers an activity navigator by default, so
        // activity destinations in the graph start real intents seen by the shadow activity below.
        NavController nav = new NavController(activity);
        // The screens themselves are injected by the app's component; here each fragment destination is only entered.
        nav.getNavigatorProvider().addNavigator("fragment", new Navigator<NavDestination>() {
            @Override public NavDestination createDestination() { return new NavDestination("fragment"); }
        });
        Bundle start = new Bundle();
        start.putString("product_code", Product.SKY.INSTANCE.getCode());
        // The start bundle becomes the arguments of the graph's start destination, and the product
        // code is later read back from it.
        nav.setGraph(R.navigation.mount_to_the_wall_navigation, start);
        AnalyticsTracker analytics = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AnalyticsTracker.class}, (p, m, a) -> null);

        MountToTheWallViewModel mount = new MountToTheWallViewModel(Product.SKY.INSTANCE.getCode(), analytics);
        String code = start.getString("product_code");
        // The start event is turned into the action to the shape choice, carrying the SKY product
        // code.
        mount.getStartNavigation().observeForever(e -> nav.navigate(MountToTheWallDirections.actions.actionToSetupNewSky(code)));
        mount.onStart();
        assertEquals(R.id.selectShapeFragment, nav.getCurrentDestination().getId());
        // The generated Args class parses the current back-stack entry's arguments, which proves
        // the code travelled with the action.
        assertEquals(code, SelectShapeFragmentArgs.fromBundle(nav.getCurrentBackStackEntry().getArguments()).getProductCode());

        // The product handler factory comes from the real AppModule, so the video URL below is the
        // one SKY's handler gives.
        SelectShapeViewModel shape = new SelectShapeViewModel(Product.SKY.INSTANCE, new AppModule().provideProductHandlerFactory(), analytics);
        List<String> videos = new ArrayList<>();
        shape.getShapeNavigation().observeForever(e -> {
            NavigateToSyviMexEventArgs chosen = ((Event<NavigateToSyviMexEventArgs>) e).getContent();
            nav.navigate(SelectShapeDirections.Companion.create(code, chosen.getPanelsCount(), chosen.getScreenType()));
        });
        shape.getVideoNavigation().observeForever(e -> videos.add((String) ((Event<?>) e).getContent()));
        shape.onVideoGuideClicked();
        // Choosing FRAME with 6 panels emits a shape event, and the observer turns it into the
        // action to the panel count with those values.
        shape.onShapeSelected(ScreenLayoutType.FRAME, 6);
        // The list holds one URL, so one video click emits exactly one event.
        assertEquals(List.of("https://vendor.example/url/guides/sa5/assembling"), videos);
        assertEquals(R.id.adjustPanelsCountFragment, nav.getCurrentDestination().getId());
        AdjustPanelCountFragmentArgs args = AdjustPanelCountFragmentArgs.fromBundle(nav.getCurrentBackStackEntry().getArguments());
        assertEquals(6, args.getPanelsCount());
        assertEquals(ScreenLayoutType.FRAME, args.getScreenType());

        nav.popBackStack();
        // The back stack held the start, the shape choice and the panel count, so two pops return
        // to the start destination.
        nav.popBackStack();
        mount.getCodeNavigation().observeForever(e -> nav.navigate(MountToTheWallDirections.actions.actionToGetMore((String) ((Event<?>) e).getContent())));
        // The continue event navigates to an activity destination. The activity navigator starts
        // the intent but pushes no entry, which is why the last assertion still finds
        // mountToTheWallFragment.
        mount.onContinue();
        // Idling the main looper runs any posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetMoreFeaturesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra("product_code"));
        assertTrue(nav.getCurrentDestination().getId() == R.id.mountToTheWallFragment);
    }
}
