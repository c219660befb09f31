/*
 * Names UI actions as singleton subclasses, each passing its fixed label to the shared
 * constructor. Callers compare against the INSTANCE fields and read the label through getValue or
 * toString, which both return the same string.
 */
package com.jalvazo.platform.sky.model.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UiAction {
    private final String value;

    private UiAction(String value) {
        this.value = value;
    }

    /**
     * The marker argument is ignored. This overload only forwards to the private constructor, and
     * each nested singleton calls it with null.
     */
    public UiAction(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Clicked extends UiAction {
        public static final Clicked INSTANCE = new Clicked();

        private Clicked() {
            super("Clicked", null);
        }
    }

    public static final class Closed extends UiAction {
        public static final Closed INSTANCE = new Closed();

        private Closed() {
            super("Closed", null);
        }
    }

    /**
     * Returns the label itself, so Selected.INSTANCE prints as Selected and string concatenation
     * and logs match getValue.
     */
    @Override
    public String toString() {
        return this.value;
    }

    public static final class Opened extends UiAction {
        public static final Opened INSTANCE = new Opened();

        private Opened() {
            super("Opened", null);
        }
    }

    public static final class Selected extends UiAction {
        public static final Selected INSTANCE = new Selected();

        private Selected() {
            super("Selected", null);
        }
    }

    public static final class Enabled extends UiAction {
        public static final Enabled INSTANCE = new Enabled();

        private Enabled() {
            super("Enabled", null);
        }
    }

    public static final class Disabled extends UiAction {
        public static final Disabled INSTANCE = new Disabled();

        private Disabled() {
            super("Disabled", null);
        }
    }
}
