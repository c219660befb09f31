package timezone;

import java.util.Locale;
import java.util.TimeZone;

/** One time zone of the picker: the zone, its id-derived name and its display name. */
public final class TimeZoneItem {
    public final TimeZone zone;
    public final String name;
    public final String displayName;

    public TimeZoneItem(TimeZone zone) {
        this.zone = zone;
        this.name = zone.getID().replace('_', ' ');
        this.displayName = zone.getDisplayName(Locale.getDefault());
    }
}
