/*
 * Lists the system's region time zones as a two-line list adapter: the name above, the GMT offset
 * and localized display name below. The constructor filters and sorts every available id.
 * getInstance gives one shared list for label and id lookups. getInstanceForDialog builds a
 * separate one, so a dialog can filter via getItemsCopy and setItems without changing the shared
 * list.
 */
package timezone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The time zones of the system, sorted by offset then name, as a list adapter: the zone's name
 * with its GMT offset below.
 */
public final class TimeZoneProvider extends BaseAdapter {
    private static TimeZoneProvider instance;
    private final LayoutInflater inflater;
    private List<TimeZoneItem> items;

    private TimeZoneProvider(Context context) {
        inflater = LayoutInflater.from(context);
        List<TimeZoneItem> all = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            // Keeps only ids with a slash after the first character, minus the Etc/ and SystemV/
            // groups: "Europe/Paris" stays, "UTC" and "Etc/GMT+3" go.
            if (id.indexOf('/') > 0 && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                all.add(new TimeZoneItem(TimeZone.getTimeZone(id)));
            }
        }
        // Ascending raw offset, then name. Raw offset ignores daylight saving, so a zone sorts by
        // its standard offset all year.
        Collections.sort(all, (a, b) -> a.zone.getRawOffset() != b.zone.getRawOffset()
                ? Integer.compare(a.zone.getRawOffset(), b.zone.getRawOffset()) : a.name.compareTo(b.name));
        items = all;
    }

    /** The shared list, for looking labels up by id. */
    public static synchronized TimeZoneProvider getInstance(Context context) {
        if (instance == null) {
            // The application context lets the shared adapter outlive any activity.
            instance = new TimeZoneProvider(context.getApplicationContext());
        }
        return instance;
    }

    /** A list of its own for a dialog, whose filter must not touch the shared one. */
    public static TimeZoneProvider getInstanceForDialog(Context context) {
        // Each call filters and sorts the whole zone list again.
        return new TimeZoneProvider(context);
    }

    public List<TimeZoneItem> getItemsCopy() {
        return new ArrayList<>(items);
    }

    public void setItems(List<TimeZoneItem> items) {
        // Stores the given list itself, not a copy, then redraws the rows.
        this.items = items;
        notifyDataSetChanged();
    }

    public String getId(int position) {
        return items.get(position).zone.getID();
    }

    public String getLabel(int position) {
        // Example: "America/New York (GMT-05:00)".
        return items.get(position).name + " (" + offset(items.get(position).zone) + ")";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TimeZoneItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        TimeZoneItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(offset(item.zone) + "  " + item.displayName);
        return view;
    }

    private static String offset(TimeZone zone) {
        // The sign is taken apart so minutes stay positive: a raw offset of -12600000 ms gives 210
        // minutes, which formats as "GMT-03:30".
        int minutes = Math.abs(zone.getRawOffset()) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", zone.getRawOffset() < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
