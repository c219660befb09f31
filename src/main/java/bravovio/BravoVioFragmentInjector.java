package bravovio;

import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.editor.BravoVioFragment;

/**
 * Contract through which an BravoVioFragment instance receives its dependencies.
 */
public interface BravoVioFragmentInjector {
   void inject(BravoVioFragment fragment);
}
