package com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import com.jalvazo.platform.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The install-legacy-app step of the device setup graph: its button opens the legacy companion app; back, with no get-more-features screen below, leaves the setup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallLegacyAppFragmentTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { setTheme(R.style.AppTheme); super.onCreate(b); }
    }

    @Test
    public void buttonOpensTheLegacyAppAndBackLeavesTheSetup() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NavHostFragment nav = new NavHostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nav).setPrimaryNavigationFragment(nav).commitNow();
        NavGraph graph = nav.getNavController().getNavInflater().inflate(R.navigation.device_setup);
        graph.setStartDestination(R.id.installLegacyAppFragment);
        nav.getNavController().setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();

        InstallLegacyAppFragment fragment = (InstallLegacyAppFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        ((ViewGroup) fragment.requireView()).getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(host.getString(R.string.legacy_app_package), opened.getPackage());

        host.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(host.isFinishing());
    }
}
