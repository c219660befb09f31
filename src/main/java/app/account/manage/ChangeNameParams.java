/*
 * Holds the current name and the maximum allowed name length for a rename. The values are fixed at
 * construction and compared as a pair.
 */
package app.account.manage;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeNameParams {
    private final int maxNameLength;
    private final String oldName;

    public ChangeNameParams(String oldName, int maxNameLength) {
        // Throws at once if oldName is null. maxNameLength is stored without a range check, so
        // zero or negative values pass through.
        Intrinsics.checkNotNullParameter(oldName, "oldName");
        this.oldName = oldName;
        this.maxNameLength = maxNameLength;
    }

    public final int getMaxNameLength() {
        return this.maxNameLength;
    }

    public final String getOldName() {
        return this.oldName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeNameParams)) {
            return false;
        }
        ChangeNameParams thatChangeNameParams = (ChangeNameParams) obj;
        if (!Intrinsics.areEqual(this.oldName, thatChangeNameParams.oldName)) {
            return false;
        }
        return this.maxNameLength == thatChangeNameParams.maxNameLength;
    }

    public int hashCode() {
        // This relies on oldName never being null. For example, a name hash h with length limit 20
        // gives 31*h + 20.
        return (31 * this.oldName.hashCode()) + this.maxNameLength;
    }

    public String toString() {
        return "ChangeNameParams(oldName=" + this.oldName + ", maxNameLength=" + this.maxNameLength + ")";
    }
}
