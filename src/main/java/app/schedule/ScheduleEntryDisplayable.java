/*
 * Immutable value holding one schedule entry for display: id, widget id, title, time and its
 * repeat list. All five fields must be non-null at construction. equals, hashCode and toString are
 * built from every field in declaration order.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;

import java.util.List;

public final class ScheduleEntryDisplayable {
    private final String id;
    private final String widgetId;
    private final String title;
    private final LocalTime time;
    /**
     * Kept as the caller's list reference, so later changes to that list show through getRepeats,
     * equals and hashCode.
     */
    private final List repeats;

    public ScheduleEntryDisplayable(String id, String widgetId, String title, LocalTime time, List repeats) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(widgetId, "widgetId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(repeats, "repeats");
        this.id = id;
        this.widgetId = widgetId;
        this.title = title;
        this.time = time;
        this.repeats = repeats;
    }

    public final String getId() {
        return this.id;
    }

    public final List getRepeats() {
        return this.repeats;
    }

    public final LocalTime getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWidgetId() {
        return this.widgetId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduleEntryDisplayable)) {
            return false;
        } else {
            ScheduleEntryDisplayable that = (ScheduleEntryDisplayable)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.widgetId, that.widgetId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, that.time)) {
                return false;
            } else {
                // Repeats compare with List.equals, so the same days in a different order make the
                // entries unequal.
                return Intrinsics.areEqual(this.repeats, that.repeats);
            }
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold: with field hashes a, b, c, d and e the result is
        // (((a*31+b)*31+c)*31+d)*31+e, wrapping on int overflow. No null branch is needed because
        // every field is checked non-null.
        return (((this.id.hashCode() * 31 + this.widgetId.hashCode()) * 31 + this.title.hashCode()) * 31 + this.time.hashCode()) * 31 + this.repeats.hashCode();
    }

    @Override
    public String toString() {
        String id = this.id;
        String widgetId = this.widgetId;
        String title = this.title;
        LocalTime time = this.time;
        List repeats = this.repeats;
        return "ScheduleEntryDisplayable(id=" + id + ", widgetId=" + widgetId + ", title=" + title + ", time=" + time + ", repeats=" + repeats + ")";
    }
}
