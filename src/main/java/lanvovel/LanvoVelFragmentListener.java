package lanvovel;

import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelFragment;

/**
 * Hook through which a LanvoVelFragment instance gets bound.
 */
public interface LanvoVelFragmentListener {
    void bindFragment(LanvoVelFragment lanvoVelFragment);
}
