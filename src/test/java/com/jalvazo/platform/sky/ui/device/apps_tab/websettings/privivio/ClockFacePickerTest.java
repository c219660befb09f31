package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import androidx.appcompat.widget.SearchView;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import app.account.AccountRepository;
import app.di5.AppModule;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory;
import com.jalvazo.platform.ui.BaseAccountActivity;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.LoopbackServer;

/** The clock-face picker of a widget's settings against the cloud stand-in: a category's clock faces, a search in it, one made a favourite (My Icons appears); a search without hits shows none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClockFacePickerTest.CloudApp.class)
public class ClockFacePickerTest {
    /** Until App compiles: the two entry points the picker and its screen ask of the app's component, joined as the app joins them. */
    public static class CloudApp extends Application implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            CloudUser user = new CloudUser("ann@example.com", "Ann", "key", "u1", null, null, null, null, null);
            return Proxy.newProxyInstance(getClassLoader(), new Class<?>[] {GeneratedComponent.class,
                    ClockFaceWidgetPreference.IconEditorComponent.class, BaseAccountActivity.SessionEntryPoint.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "iconRepository": return new AppModule().provideApiDataSource(this, null);
                    case "accountRepository": return Proxy.newProxyInstance(getClassLoader(), new Class<?>[] {AccountRepository.class},
                            (q, n, b) -> n.getName().equals("getCurrentUser") ? user : n.getReturnType() == boolean.class ? true : null);
                    default: return Proxy.newProxyInstance(getClassLoader(), new Class<?>[] {m.getReturnType()}, (q, n, b) -> null);
                }
            });
        }
    }

    public static class Screen extends BaseAccountActivity { }

    private final LoopbackServer server = new LoopbackServer();

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void picksFromACategorySearchesAndKeepsAFavourite() throws Exception {
        String url = server.start(0);
        OkHttpClient http = new OkHttpClient();
        String[][] faces = {{"Sun", "3", "Weather"}, {"Moon", "3", "Weather"}, {"Rain", "3", "Weather"}, {"Ball", "4", "Sport"}, {"Star", "5", "Space"}};
        for (String[] f : faces) {
            String icon = "{\"name\":\"" + f[0] + "\",\"url\":\"" + url + "/" + f[0] + ".png\",\"category\":" + f[1] + ",\"category_name\":\"" + f[2] + "\"}";
            http.newCall(new Request.Builder().url(url + "/api/v1/dev/icons").post(RequestBody.create(icon, MediaType.get("application/json"))).build()).execute().close();
        }
        ActivityController<Screen> c = Robolectric.buildActivity(Screen.class);
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Screen screen = c.setup().get();
        ClockFaceWidgetPreference picker = new ClockFaceWidgetPreference(screen, new ClockFaceWidgetPreference.IconEditorCallback() {
            @Override public void onCancelled() { }
            @Override public void onIconSelected(Map<?, ?> map) { }
            @Override public void onIconChanged(Map<?, ?> map) { }
        }, null, 3L, null);
        picker.showDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.icon_grid);
        Spinner categories = dialog.findViewById(R.id.category_spinner);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals(3, categories.getCount());

        SearchView search = dialog.findViewById(R.id.search_view);
        search.setQuery("mo", false);
        until(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(new View(screen), 0, 0);
        ((Toolbar) dialog.findViewById(R.id.icon_editor_toolbar)).getMenu().performIdentifierAction(R.id.icon_editor_menu_add_favorite, 0);
        assertEquals(4, categories.getCount());
        assertTrue(((ClockFaceCategory) categories.getItemAtPosition(3)).isFavorite());

        search.setQuery("zzz", false);
        until(() -> grid.getAdapter().getCount() == 0);
    }
}
