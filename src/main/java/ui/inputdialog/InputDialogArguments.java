package ui.inputdialog;

import kotlin.jvm.functions.Function1;

import runtime.DefaultsMarker;

import java.util.Objects;

/**
 * Mutable dialog settings. Every field may be null except inputDialogType, which hashCode and the
 * dialog's switch read directly.
 */
public final class InputDialogArguments {
    private Function1 onCancelListener;
    private Function1 onOkListener;
    private String title;
    private String value;
    private int inputLimit;
    private InputDialogType inputDialogType;

    public InputDialogArguments(Function1 onCancelListener, Function1 onOkListener, String title, String value, int inputLimit, InputDialogType inputDialogType) {
        this.onCancelListener = onCancelListener;
        this.onOkListener = onOkListener;
        this.title = title;
        this.value = value;
        this.inputLimit = inputLimit;
        this.inputDialogType = inputDialogType;
    }

    // Arguments whose bit is set in mask take their default value.
    public InputDialogArguments(Function1 onCancelListener, Function1 onOkListener, String title, String value, int inputLimit, InputDialogType inputDialogType, int mask, DefaultsMarker marker) {
        // Example: mask 63 sets all six bits, giving null listeners, title and value, limit 20 and
        // type TEXT. marker is not read.
        this((mask & 1) != 0 ? null : onCancelListener,
                (mask & 2) != 0 ? null : onOkListener,
                (mask & 4) != 0 ? null : title,
                (mask & 8) != 0 ? null : value,
                (mask & 16) != 0 ? 20 : inputLimit,
                (mask & 32) != 0 ? InputDialogType.TEXT : inputDialogType);
    }

    public final Function1 getOnCancelListener() {
        return this.onCancelListener;
    }

    public final void setOnCancelListener(Function1 onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public final Function1 getOnOkListener() {
        return this.onOkListener;
    }

    public final void setOnOkListener(Function1 onOkListener) {
        this.onOkListener = onOkListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final int getInputLimit() {
        return this.inputLimit;
    }

    /**
     * A limit of 0 lets no text be entered or shown.
     */
    public final void setInputLimit(int inputLimit) {
        this.inputLimit = inputLimit;
    }

    public final InputDialogType getInputDialogType() {
        return this.inputDialogType;
    }

    public final void setInputDialogType(InputDialogType inputDialogType) {
        this.inputDialogType = inputDialogType;
    }

    @Override
    public String toString() {
        return "UserInputDialogArguments(onCancelListener=" + this.onCancelListener + ", onOkListener=" + this.onOkListener + ", title=" + this.title + ", value=" + this.value + ", inputLimit=" + this.inputLimit + ", inputDialogType=" + this.inputDialogType + ')';
    }

    /**
     * Setters change every field this hash uses, so an instance must not be mutated while held in
     * a hashed collection.
     */
    @Override
    public int hashCode() {
        int result = this.onCancelListener == null ? 0 : this.onCancelListener.hashCode();
        result = result * 31 + (this.onOkListener == null ? 0 : this.onOkListener.hashCode());
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        // Fields are combined with multiplier 31 in declaration order; null fields contribute 0.
        result = result * 31 + this.inputLimit;
        result = result * 31 + this.inputDialogType.hashCode();
        return result;
    }

    /**
     * Compares the same six fields hashCode uses, so equal instances always hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof InputDialogArguments)) {
            return false;
        } else {
            InputDialogArguments that = (InputDialogArguments)other;
            if(!Objects.equals(this.onCancelListener, that.onCancelListener)) {
                return false;
            } else if(!Objects.equals(this.onOkListener, that.onOkListener)) {
                return false;
            } else if(!Objects.equals(this.title, that.title)) {
                return false;
            } else if(!Objects.equals(this.value, that.value)) {
                return false;
            } else if(this.inputLimit != that.inputLimit) {
                return false;
            } else {
                return this.inputDialogType == that.inputDialogType;
            }
        }
    }
}
