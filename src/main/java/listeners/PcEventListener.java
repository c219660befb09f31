/*
 * Redeclares Listener's onEvent, which receives a single Event.
 */
package listeners;

import Pc.Event;
import Pc.Listener;

public interface PcEventListener extends Listener {

    @Override
    void onEvent(Event event);
}
