package measurement;

import android.os.Bundle;

/** The analytics measurement connection (the connector of conditional user properties) that the app's dependencies hand out. */
public interface MeasurementService extends R4.a_2 {

    /** Receives each analytics message by its id, with the message's extras. */
    interface AnalyticsListener {
        void onMessage(int type, Bundle params);
    }
}
