/*
 * Holds a device's id, display name and online flag for the diagnostics screens. It provides
 * equality, hashing and text form over all three fields.
 */
package app.diagnostics2;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticDevice {
    private final String id;

    private final String name;

    private final boolean isOnline;

    public DiagnosticDevice(String id, String name, boolean isOnline) {
        // Both strings are rejected when null at construction, so hashCode can call them without
        // null guards.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isOnline = isOnline;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isOnline() {
        return this.isOnline;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DiagnosticDevice))
            return false;
        DiagnosticDevice diagnosticDevice = (DiagnosticDevice)other;
        if (!Intrinsics.areEqual(this.id, diagnosticDevice.id))
            return false;
        if (!Intrinsics.areEqual(this.name, diagnosticDevice.name))
            return false;
        return (this.isOnline == diagnosticDevice.isOnline);
    }

    public int hashCode() {
        // Fields are combined with multiplier 31. For example, an id hash of 1, a name hash of 2
        // and online gives (1*31+2)*31+1 = 1024.
        int r = this.id.hashCode();
        r = r * 31 + this.name.hashCode();
        int i = this.isOnline ? 1 : 0;
        return r * 31 + i;
    }

    public String toString() {
        return "DiagnosticDevice(id=" + this.id + ", name=" + this.name + ", isOnline=" + this.isOnline + ")";
    }
}
