/*
 * Builds IntegrationSettingsViewModel for the SKY product and one integration type, using the
 * product info factory from a new AppModule. The state must hold one link group of three links.
 * The second link's url is then opened with IntentLauncher.openUrl on a Robolectric activity, and
 * the next started intent must be a VIEW intent whose data is that url.
 */
package app.integration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.di5.AppModule;
import app.util.IntentLauncher;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.integrations.IntegrationLinkGroup;
import com.jalvazo.platform.sky.model.integrations.IntegrationType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One integration's page: its link groups as the app's catalogue gives them, and a tapped link opens its address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntegrationSettingsTest {
    @Test
    public void alexaListsItsRegionalSkillsAndATapOpensOne() {
        IntegrationSettingsViewModel vm = new IntegrationSettingsViewModel(Product.SKY.INSTANCE, IntegrationType.AMAZON_ALEXA,
                new AppModule().provideProductInfoFactory(ApplicationProvider.getApplicationContext()));
        // The observer keeps the state active, and idling runs work posted to the main looper
        // before the value is read.
        vm.getState().observeForever(groups -> { });
        shadowOf(Looper.getMainLooper()).idle();
        List<IntegrationLinkGroup> groups = vm.getState().getValue();
        assertEquals(1, groups.size());
        assertEquals(3, groups.get(0).getIntegrationLinks().size());

        // Index 1 picks the second of the three links checked above.
        String url = groups.get(0).getIntegrationLinks().get(1).getUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openUrl(activity, url);
        // Robolectric records started activities without launching them, so this returns the
        // intent that openUrl sent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
        assertTrue(url.startsWith("https://www.amazon.fr/"));
    }
}
