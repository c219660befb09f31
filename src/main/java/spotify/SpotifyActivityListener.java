package spotify;

import com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface SpotifyActivityListener {
    void bind(SpotifyActivity activity);
}
