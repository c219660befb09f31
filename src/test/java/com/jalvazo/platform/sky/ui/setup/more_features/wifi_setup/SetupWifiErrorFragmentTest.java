package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.CredentialsIncorrectSetupWifiError;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import wifi.setup.SetupWifiErrorListener;

/** A Wi-Fi setup error passed to the error screen shows its own text: the wrong password names the network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SetupWifiErrorFragmentTest.HiltApp.class)
public class SetupWifiErrorFragmentTest {
    public static class HiltApp extends Application implements GeneratedComponentManager<Object> {
        interface Component extends FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {}
        @Override public Object generatedComponent() { return (Component) Collections::emptySet; }
    }

    /** The activity's fragment component as the app's DI gives it: attachErrorView injects the view model factory. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        interface Component extends FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponent, SetupWifiErrorListener, GeneratedComponent {}
        @Override protected void onCreate(Bundle b) { setTheme(R.style.AppTheme); super.onCreate(b); }
        @Override public Object generatedComponent() {
            return Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{Component.class}, (proxy, m, args) -> {
                if (m.getName().equals("attachErrorView")) SetupWifiErrorFragmentInjector.injectSetupWifiErrorFragment((SetupWifiErrorFragment) args[0],
                        name -> new SetupWifiErrorViewModel(name, none(app.device.repository.DeviceListRepository.class), none(app.integration.host.IntegrationScreenHost.class)));
                return m.getName().equals("fragmentComponentBuilder") ? new FragmentComponentBuilder() {
                    public FragmentComponentBuilder fragment(Fragment f) { return this; }
                    public FragmentComponent build() { return (FragmentComponent) proxy; }
                } : null;
            });
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T none(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }

    @Test
    public void wrongPasswordShowsItsScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SetupWifiErrorFragment fragment = new SetupWifiErrorFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARGUMENT_WIFI_ERROR", new CredentialsIncorrectSetupWifiError("Home"));
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView subtitle = fragment.requireView().findViewById(R.id.card_subtitle);
        assertEquals(host.getString(2132017716, "Home"), subtitle.getText().toString());
    }
}
