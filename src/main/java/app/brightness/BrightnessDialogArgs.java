/*
 * Holds the ten settings of the brightness dialog as mutable fields: control visibility flags, the
 * seek-bar range, the progress limits, current brightness, auto and screen-on state, and an
 * optional callback. The dialog and its Builder share one instance, so setters made from widget
 * listeners are seen at once by notifyListener. equals, hashCode and toString cover all ten
 * fields. A second constructor takes a bit mask that swaps chosen arguments for defaults.
 */
package app.brightness;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrightnessDialogArgs {
    private boolean autoBrightness;
    private int brightness;
    /**
     * May be null; the dialog then skips notification entirely.
     */
    private Function3 brightnessChangedListener;
    /**
     * Seek-bar maximum; it is applied with setMax before progress is set.
     */
    private int brightnessMax;
    private int brightnessMin;
    private boolean hasAutoBrightnessControl;
    private boolean hasScreenOnControl;
    /**
     * Progress clamp bounds used by the dialog's seek-bar listener, apart from the brightness
     * range.
     */
    private int limitMax;
    private int limitMin;
    private boolean screenOn;

    /**
     * Stores each argument as given, with no range checks, so min may exceed max here.
     */
    public BrightnessDialogArgs(boolean hasAutoBrightnessControl, boolean hasScreenOnControl, int brightnessMin, int brightnessMax, int limitMin, int limitMax, int brightness, boolean autoBrightness, boolean screenOn, Function3 brightnessChangedListener) {
        this.hasAutoBrightnessControl = hasAutoBrightnessControl;
        this.hasScreenOnControl = hasScreenOnControl;
        this.brightnessMin = brightnessMin;
        this.brightnessMax = brightnessMax;
        this.limitMin = limitMin;
        this.limitMax = limitMax;
        this.brightness = brightness;
        this.autoBrightness = autoBrightness;
        this.screenOn = screenOn;
        this.brightnessChangedListener = brightnessChangedListener;
    }

    public final int getBrightness() {
        return this.brightness;
    }

    public final Function3 getBrightnessChangedListener() {
        return this.brightnessChangedListener;
    }

    public final int getBrightnessMax() {
        return this.brightnessMax;
    }

    public final int getBrightnessMin() {
        return this.brightnessMin;
    }

    public final boolean hasAutoBrightnessControl() {
        return this.hasAutoBrightnessControl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrightnessDialogArgs)) {
            return false;
        }
        BrightnessDialogArgs brightnessDialogArgs = (BrightnessDialogArgs) obj;
        // The listener is compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals.
        return this.hasAutoBrightnessControl == brightnessDialogArgs.hasAutoBrightnessControl && this.hasScreenOnControl == brightnessDialogArgs.hasScreenOnControl && this.brightnessMin == brightnessDialogArgs.brightnessMin && this.brightnessMax == brightnessDialogArgs.brightnessMax && this.limitMin == brightnessDialogArgs.limitMin && this.limitMax == brightnessDialogArgs.limitMax && this.brightness == brightnessDialogArgs.brightness && this.autoBrightness == brightnessDialogArgs.autoBrightness && this.screenOn == brightnessDialogArgs.screenOn && Intrinsics.areEqual((Object) this.brightnessChangedListener, (Object) brightnessDialogArgs.brightnessChangedListener);
    }

    public final boolean hasScreenOnControl() {
        return this.hasScreenOnControl;
    }

    public final int getLimitMax() {
        return this.limitMax;
    }

    public final int getLimitMin() {
        return this.limitMin;
    }

    @Override
    public int hashCode() {
        // Folds the ten fields in constructor order with multiplier 31, booleans as 1 or 0 and a
        // null listener as 0; int overflow wraps. Example with all defaults: the running value
        // reaches 92448200, the screenOn step gives 2865894201, which wraps to -1429073095, and
        // the final step gives -1351592985. Any setter call that changes a field changes the hash.
        int result = this.hasAutoBrightnessControl ? 1 : 0;
        result = result * 31 + (this.hasScreenOnControl ? 1 : 0);
        result = result * 31 + this.brightnessMin;
        result = result * 31 + this.brightnessMax;
        result = result * 31 + this.limitMin;
        result = result * 31 + this.limitMax;
        result = result * 31 + this.brightness;
        result = result * 31 + (this.autoBrightness ? 1 : 0);
        result = result * 31 + (this.screenOn ? 1 : 0);
        Function3 listener = this.brightnessChangedListener;
        return result * 31 + (listener == null ? 0 : listener.hashCode());
    }

    public final boolean isAutoBrightness() {
        return this.autoBrightness;
    }

    public final boolean isScreenOn() {
        return this.screenOn;
    }

    public final void setAutoBrightness(boolean autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    /**
     * Plain write with no range check; the dialog calls it with the seek bar's progress when a
     * drag ends.
     */
    public final void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public final void setBrightnessChangedListener(Function3 brightnessChangedListener) {
        this.brightnessChangedListener = brightnessChangedListener;
    }

    public final void setBrightnessMax(int brightnessMax) {
        this.brightnessMax = brightnessMax;
    }

    public final void setBrightnessMin(int brightnessMin) {
        this.brightnessMin = brightnessMin;
    }

    public final void setHasAutoBrightnessControl(boolean hasAutoBrightnessControl) {
        this.hasAutoBrightnessControl = hasAutoBrightnessControl;
    }

    public final void setHasScreenOnControl(boolean hasScreenOnControl) {
        this.hasScreenOnControl = hasScreenOnControl;
    }

    public final void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public final void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public final void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    /**
     * Labels the two state flags isAutoBrightness and isScreenOn, unlike their field names.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BrightnessDialogArgs(hasAutoBrightnessControl=");
        sb.append(this.hasAutoBrightnessControl);
        sb.append(", hasScreenOnControl=");
        sb.append(this.hasScreenOnControl);
        sb.append(", brightnessMin=");
        sb.append(this.brightnessMin);
        sb.append(", brightnessMax=");
        sb.append(this.brightnessMax);
        sb.append(", limitMin=");
        sb.append(this.limitMin);
        sb.append(", limitMax=");
        sb.append(this.limitMax);
        sb.append(", brightness=");
        sb.append(this.brightness);
        sb.append(", isAutoBrightness=");
        sb.append(this.autoBrightness);
        sb.append(", isScreenOn=");
        sb.append(this.screenOn);
        sb.append(", brightnessChangedListener=");
        sb.append(this.brightnessChangedListener);
        sb.append(')');
        return sb.toString();
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BrightnessDialogArgs(boolean hasAutoBrightnessControl, boolean hasScreenOnControl, int brightnessMin, int brightnessMax, int limitMin, int limitMax, int brightness, boolean autoBrightness, boolean screenOn, Function3 brightnessChangedListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits map in argument order: 1 hasAutoBrightnessControl→false, 2
        // hasScreenOnControl→false, 4 brightnessMin→0, 8 brightnessMax→100, 16 limitMin→0, 32
        // limitMax→100, 64 brightness→0, 128 autoBrightness→false, 256 screenOn→true, 512
        // listener→null. For example, mask 8 keeps every passed value except brightnessMax, which
        // becomes 100.
        this((mask & 1) != 0 ? false : hasAutoBrightnessControl, (mask & 2) != 0 ? false : hasScreenOnControl, (mask & 4) != 0 ? 0 : brightnessMin, (mask & 8) != 0 ? 100 : brightnessMax, (mask & 16) != 0 ? 0 : limitMin, (mask & 32) == 0 ? limitMax : 100, (mask & 64) == 0 ? brightness : 0, (mask & 128) != 0 ? false : autoBrightness, (mask & 256) == 0 ? screenOn : true, (mask & 512) != 0 ? null : brightnessChangedListener);
    }
}
