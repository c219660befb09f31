/*
 * Holds one color string shown in the picker, together with a mutable flag for whether it is
 * active. Equality and hash cover both fields.
 */
package app.sky.colorpicker;

import kotlin.jvm.internal.Intrinsics;

public final class ColorItem {
    private final String color;
    private boolean isActive;

    public ColorItem(String color, boolean isActive) {
        Intrinsics.checkNotNullParameter(color, "color");
        this.color = color;
        this.isActive = isActive;
    }

    public final String getColor() {
        return this.color;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final void setActive(boolean active) {
        this.isActive = active;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorItem)) {
            return false;
        }
        ColorItem colorItem = (ColorItem) other;
        // Two items match only if both the color string and the active flag are equal.
        return !Intrinsics.areEqual(this.color, colorItem.color) ? false : this.isActive == colorItem.isActive;
    }

    @Override
    public int hashCode() {
        // The hash includes isActive, so an active "red" hashes to 31 × hash("red") + 1, and
        // calling setActive changes the hash.
        int result = this.color.hashCode();
        int i = this.isActive ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return (result * 31) + i;
    }

    @Override
    public String toString() {
        String color = this.color;
        boolean active = this.isActive;
        return "PickColorItem(color=" + color + ", isActive=" + active + ")";
    }
}
