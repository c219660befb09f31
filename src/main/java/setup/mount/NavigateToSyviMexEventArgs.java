/*
 * An immutable pair of a screen layout type and a panel count, with value-based equals, hashCode
 * and toString. Unlike the Args classes it has no Bundle factory, and only the layout type is
 * checked for null.
 */
package setup.mount;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;

public final class NavigateToSyviMexEventArgs {
    private final ScreenLayoutType screenType;
    private final int panelsCount;

    public NavigateToSyviMexEventArgs(ScreenLayoutType screenType, int panelsCount) {
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        this.screenType = screenType;
        this.panelsCount = panelsCount;
    }

    public final int getPanelsCount() {
        return this.panelsCount;
    }

    public final ScreenLayoutType getScreenType() {
        return this.screenType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NavigateToSyviMexEventArgs)) {
            return false;
        } else {
            NavigateToSyviMexEventArgs otherArgs = (NavigateToSyviMexEventArgs)other;
            if (this.screenType != otherArgs.screenType) {
                return false;
            } else {
                return this.panelsCount == otherArgs.panelsCount;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: a layout hash L and panelsCount 2 give L*31 + 2, so swapping which field is
        // multiplied would change the result.
        return this.screenType.hashCode() * 31 + this.panelsCount;
    }

    @Override
    public String toString() {
        ScreenLayoutType screenType = this.screenType;
        int panelsCount = this.panelsCount;
        return "NavigateToSyviMexEventArgs(screenType=" + screenType + ", panelsCount=" + panelsCount + ")";
    }
}
