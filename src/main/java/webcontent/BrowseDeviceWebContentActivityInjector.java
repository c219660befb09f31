package webcontent;

import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content.BrowseDeviceWebContentActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface BrowseDeviceWebContentActivityInjector {
    void inject(BrowseDeviceWebContentActivity activity);
}
