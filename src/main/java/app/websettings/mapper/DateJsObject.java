/*
 * Holds a date setting as Gson reads and writes it: an id, the chosen date and its lower and upper
 * bounds, all as text. The annotations bind the fields to the JSON keys id, date, min_date and
 * max_date. Equality, hashing and the string form all use the four fields.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateJsObject {
    public static final Companion companion = new Companion(null);
    @com.google.gson.annotations.SerializedName("id")
    private final Integer id;
    @com.google.gson.annotations.SerializedName("date")
    private String date;
    @com.google.gson.annotations.SerializedName("min_date")
    private final String minDate;
    @com.google.gson.annotations.SerializedName("max_date")
    private final String maxDate;

    /**
     * The dateMin and dateMax parameters fill minDate and maxDate, in that order.
     */
    public DateJsObject(Integer id, String date, String dateMin, String dateMax) {
        this.id = id;
        this.date = date;
        this.minDate = dateMin;
        this.maxDate = dateMax;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getMaxDate() {
        return this.maxDate;
    }

    public final String getMinDate() {
        return this.minDate;
    }

    public final Integer getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateJsObject)) {
            return false;
        }
        DateJsObject otherDateItem = (DateJsObject)other;
        // All four fields are compared with a null-safe check, so two nulls count as equal.
        return (((Intrinsics.areEqual(this.id, otherDateItem.id) && Intrinsics.areEqual(this.date, otherDateItem.date)) && Intrinsics.areEqual(this.minDate, otherDateItem.minDate)) && Intrinsics.areEqual(this.maxDate, otherDateItem.maxDate));
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash in which null adds 0. For example, id 1 with everything else
        // null gives 1·31 = 31, then 31·31 = 961, then 961·31 = 29791.
        Integer num = this.id;
        int i = 0;
        int i2 = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.date;
        int i3 = (i2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.minDate;
        int i4 = (i3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.maxDate;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return i4 + i;
    }

    @Override
    public String toString() {
        Integer num = this.id;
        String str = this.date;
        String str2 = this.minDate;
        // The bounds are labelled dateMin and dateMax, after the constructor parameters rather
        // than the JSON keys.
        return "DateJsObject(id=" + num + ", date=" + str + ", dateMin=" + str2 + ", dateMax=" + this.maxDate + ")";
    }

    /**
     * The companion has no members; its public constructor only takes the marker argument and
     * calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
