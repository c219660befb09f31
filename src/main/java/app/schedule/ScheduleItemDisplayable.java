/*
 * Display row for one scheduled item: id, widget id, optional icon, title, time and a mutable
 * on-screen flag. Required fields are checked non-null at construction, and only icon may be null.
 * equals and hashCode cover all six fields, including the flag, and toString prints the flag as
 * isOnScreen.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;

public final class ScheduleItemDisplayable {

    private final String id;
    private final String widgetId;
    private final String icon;
    private final String title;
    private final LocalTime time;
    /**
     * The only mutable field. Because equals and hashCode read it, changing it through setOnScreen
     * alters the item's hash, so flip it only while the item is outside hash-based collections.
     */
    private boolean onScreen;

    public ScheduleItemDisplayable(String id, String widgetId, String icon, String title, LocalTime time, boolean onScreen) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(time, "time");
        this.id = id;
        this.widgetId = widgetId;
        this.icon = icon;
        this.title = title;
        this.time = time;
        this.onScreen = onScreen;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final LocalTime getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isOnScreen() {
        return this.onScreen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduleItemDisplayable)) {
            return false;
        } else {
            ScheduleItemDisplayable that = (ScheduleItemDisplayable)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.widgetId, that.widgetId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.icon, that.icon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, that.time)) {
                return false;
            } else {
                // Items that differ only in the on-screen flag are unequal.
                return this.onScreen == that.onScreen;
            }
        }
    }

    public final void setOnScreen(boolean onScreen) {
        this.onScreen = onScreen;
    }

    @Override
    public int hashCode() {
        int base = (this.id.hashCode() * 31 + this.widgetId.hashCode()) * 31;
        String icon = this.icon;
        // A null icon contributes 0 to the fold, in the same slot where a non-null icon adds its
        // own hash.
        int result = (((base + (icon == null ? 0 : icon.hashCode())) * 31 + this.title.hashCode()) * 31 + this.time.hashCode()) * 31;
        // The flag adds 1 when true and 0 when false; the check below leaves those values
        // unchanged.
        int onScreenHash = this.onScreen ? 1 : 0;
        if (onScreenHash != 0) {
            onScreenHash = 1;
        }

        return result + onScreenHash;
    }

    @Override
    public String toString() {
        String id = this.id;
        String widgetId = this.widgetId;
        String icon = this.icon;
        String title = this.title;
        LocalTime time = this.time;
        boolean onScreen = this.onScreen;
        return "ScheduleItemDisplayable(id=" + id + ", widgetId=" + widgetId + ", icon=" + icon + ", title=" + title + ", time=" + time + ", isOnScreen=" + onScreen + ")";
    }
}
