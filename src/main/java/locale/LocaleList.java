/*
 * Holds a suggested list and a full list of locales and compares them by value. equals matches
 * both lists with Kotlin's null-tolerant Intrinsics.areEqual, hashCode combines them as suggested
 * * 31 + all, and toString prints both lists.
 */
package locale;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Suggested and full lists of locales.
 */
public final class LocaleList {
    private final List suggested;
    private final List all;

    public LocaleList(List suggested, List all) {
        this.suggested = suggested;
        this.all = all;
    }

    public final List getAll() {
        return all;
    }

    public final List getSuggested() {
        return suggested;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocaleList)) {
            return false;
        }
        LocaleList other = (LocaleList) o;
        if (!Intrinsics.areEqual(suggested, other.suggested)) {
            return false;
        }
        if (!Intrinsics.areEqual(all, other.all)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this calls hashCode on both lists directly, so a null list throws
        // NullPointerException here.
        return suggested.hashCode() * 31 + all.hashCode();
    }

    @Override
    public String toString() {
        return "LocaleList(suggested=" + suggested + ", all=" + all + ")";
    }
}
