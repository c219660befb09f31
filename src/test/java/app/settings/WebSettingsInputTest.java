/*
 * Hosts a headless fragment that, in onCreate, builds a WidgetSettingsPresenter and a
 * WebSettingsBridge. The bridge's callback records each message meant for the page as a function
 * name and its data. The first test passes a JSON field to the bridge's input dialog, finds the
 * dialog by its tag, types into it and confirms. It then expects one inputResult message carrying
 * the field's id and the typed value. The second test opens the date and time pickers through the
 * bridge, recreates the activity, and expects neither picker fragment to remain.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.websettings.mapper.WebSettingsBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A web settings page asks the app for a value; what the user types goes back to the page to be saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebSettingsInputTest {
    /** Stands for the settings page: builds the presenter and bridge while it is created, as the web settings fragments do. */
    public static class Page extends Fragment {
        /**
         * Each entry is {jsFunction, data}, in the order the bridge calls back.
         */
        final List<String[]> events = new ArrayList<>();
        /**
         * Assigned only after the presenter is built, so a getSettingsApi call made during the
         * presenter's construction would get null.
         */
        WebSettingsBridge bridge;

        @Override
        public void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            // The presenter gets the activity, this fragment, a fixed device description and a
            // delegate reporting a signed-in, authorized user with no account.
            WidgetSettingsPresenter presenter = new WidgetSettingsPresenter(requireActivity(), this,
                    new DtoNetworkDevice("127.0.0.1", "", "", "d1", "web"), new WidgetSettingsPresenter.SettingsDelegate() {
                        public boolean isLoggedIn() { return true; }
                        public boolean isAuthorized() { return true; }
                        public AccountVO getAccount() { return null; }
                        // Returns the field itself, so calls made later see the bridge assigned
                        // below.
                        public app.websettings.mapper.SettingsService getSettingsApi() { return bridge; }
                        public void applyFullScreen(boolean fullScreen) { }
                    });
            // The callback receives the data first and the function name second, and stores them
            // swapped as {jsFunction, data}.
            bridge = new WebSettingsBridge((data, jsFunction) -> events.add(new String[]{jsFunction, data}), presenter);
        }
    }

    @Test
    public void typedValueGoesBackToThePage() {
        // The theme is set before setup, so the activity is created with the app theme that the
        // dialog relies on.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.jalvazo.platform.R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Page page = new Page();
        // commitNow adds the fragment synchronously, so onCreate has run and page.bridge is set on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        WebSettingsBridge bridge = page.bridge;
        List<String[]> events = page.events;

        // The typed value Bergen has 6 characters, within the char_limit of 20, so confirming it
        // should not be blocked.
        bridge.showInputDialog("{\"id\":\"city\",\"title\":\"City\",\"value\":\"Oslo\",\"type\":\"text\",\"char_limit\":20}");
        // The dialog is shown through the fragment manager, so the looper is idled before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("USER_INPUT_DIALOG");
        androidx.appcompat.app.AlertDialog shown = (androidx.appcompat.app.AlertDialog) dialog.getDialog();
        ((EditText) shown.findViewById(com.jalvazo.platform.sky.R.id.search_field)).setText("Bergen");
        // Confirming sends the typed value back through the bridge callback.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message: the confirmation is the only callback since the page was added.
        assertEquals(1, events.size());
        assertEquals("inputResult", events.get(0)[0]);
        JsonObject result = JsonParser.parseString(events.get(0)[1]).getAsJsonObject();
        assertEquals("city", result.get("id").getAsString());
        assertEquals("Bergen", result.get("value").getAsString());
    }

    /** The page's date and time pickers, open while the screen is rebuilt (a turn of the phone): both close instead of crashing. */
    @Test
    public void pickersCloseWhenTheScreenIsRebuilt() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.jalvazo.platform.R.style.AppTheme);
        controller.setup().get().getSupportFragmentManager().beginTransaction().add(new Page(), "page").commitNow();
        Page page = (Page) controller.get().getSupportFragmentManager().findFragmentByTag("page");
        // Here the ids are numbers, unlike the text field's string id.
        page.bridge.selectDate("{\"id\":1,\"date\":\"2024-06-02\"}");
        page.bridge.selectTime("{\"id\":2,\"time\":\"07:30\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and rebuilds it from its saved state, as a rotation does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild, the fragment manager must hold neither picker under its tag.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("DATE_PICKER_DIALOG"));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("TIME_PICKER_DIALOG"));
    }
}
