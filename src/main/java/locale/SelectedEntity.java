/*
 * Holds a title and a value and compares them by value. equals matches both strings with Kotlin's
 * null-tolerant Intrinsics.areEqual, hashCode combines them as title * 31 + value, and toString
 * prints both fields.
 */
package locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title and value of a selectable entry.
 */
public final class SelectedEntity {

    private final String title;
    private final String value;

    public SelectedEntity(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectedEntity)) {
            return false;
        }
        SelectedEntity other = (SelectedEntity) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this calls hashCode on both strings directly, so a null title or value
        // throws NullPointerException here.
        return title.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return "SelectedEntity(title=" + title + ", value=" + value + ")";
    }
}
