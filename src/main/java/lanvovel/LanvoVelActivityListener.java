package lanvovel;

import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelActivity;

/**
 * Hook through which a LanvoVelActivity instance gets bound.
 */
public interface LanvoVelActivityListener {
    void bind(LanvoVelActivity lanvoVelActivity);
}
