/*
 * Adds a device ID and hardware volume keys to an account screen. The ID comes from the launching
 * intent, from each new intent that carries it, and from saved state after recreation, which wins
 * over the intent; onSaveInstanceState writes it back in a small Parcelable. Volume up and down go
 * to a KeyRepeater built with a listener that calls handleVolumeUp or handleVolumeDown, which
 * forward to the subclass hooks, and keyHandled records that a press was consumed. The mute key is
 * swallowed on press and acted on at release through onMute.
 */
package com.jalvazo.platform.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDeviceActivity extends BaseAccountActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Zero until an intent extra or saved state supplies a value.
     */
    private long deviceId;
    /**
     * Set when the repeater consumes a key press and cleared when it consumes a key release.
     */
    private boolean keyHandled;
    // Key code 24 is volume up, 25 is volume down.
    private final KeyRepeater.KeyRepeatListener keyListener = new KeyRepeater.KeyRepeatListener() {
        // Acts as well as answers: volume up and down fire their handlers here, and every key
        // code, volume or not, is reported repeatable.
        @Override
        public boolean isRepeatable(int i10, KeyEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            if (i10 == 24) {
                BaseDeviceActivity.this.handleVolumeUp();
                return true;
            } else if (i10 != 25) {
                return true;
            } else {
                BaseDeviceActivity.this.handleVolumeDown();
                return true;
            }
        }

        // Same routing as isRepeatable: the volume handler runs, and true is returned for any key.
        @Override
        public boolean onKeyDown(int i10, KeyEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            if (i10 == 24) {
                BaseDeviceActivity.this.handleVolumeUp();
                return true;
            } else if (i10 != 25) {
                return true;
            } else {
                BaseDeviceActivity.this.handleVolumeDown();
                return true;
            }
        }

        // Releases need no action, since volume steps happen on press.
        @Override
        public void onKeyUp(int i10, KeyEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
        }
    };
    private final KeyRepeater keyHandler = new KeyRepeater(keyListener, 25, 24);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Reached only from onKeyUp on the mute key.
     */
    private final void handleMute() {
        onMute();
    }

    /**
     * Final wrappers that forward to the subclass hooks; keyListener calls them for each volume
     * press.
     */
    public final void handleVolumeDown() {
        onVolumeDown();
    }

    public final void handleVolumeUp() {
        onVolumeUp();
    }

    /**
     * The hasExtra check keeps the current ID when an intent has no device extra; if the extra
     * exists but is not a long, getLongExtra gives -1.
     */
    private final void readParentClass(Intent intent) {
        if (intent.hasExtra("com.smartatoms.jalvazo.extras.EXTRA_DEVICE_ID")) {
            this.deviceId = intent.getLongExtra("com.smartatoms.jalvazo.extras.EXTRA_DEVICE_ID", -1L);
        }
    }

    /**
     * Final and always true, so the enable checks in onKeyDown and onKeyUp always pass.
     */
    protected final boolean isKeyHandlingEnabled() {
        return true;
    }

    protected abstract void onMute();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        readParentClass(intent);
        // Saved state is read after the intent, so after recreation its device ID replaces the one
        // the intent carries.
        if (bundle != null) {
            State state;
            // API 33 added the typed getParcelable; older versions use the untyped call with an
            // instanceof check, which gives null for a missing or foreign value.
            if (Build.VERSION.SDK_INT >= 33) {
                state = bundle.getParcelable("com.smartatoms.jalvazo.ui.BaseDeviceActivity.EXTRA_STATE", State.class);
            } else {
                Parcelable parcelable = bundle.getParcelable("com.smartatoms.jalvazo.ui.BaseDeviceActivity.EXTRA_STATE");
                state = parcelable instanceof State ? (State) parcelable : null;
            }
            // No saved state leaves the intent's ID in place.
            if (state != null) {
                this.deviceId = state.getDeviceId();
            }
        }
    }

    @Override
    public boolean onKeyDown(int i10, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (isKeyHandlingEnabled()) {
            // 164 is the mute key
            if (i10 == 164) {
                // Mute is consumed on press so the default handling does not act on it; onMute
                // runs later, on release, in onKeyUp.
                return true;
            }
            // When the repeater takes the press, keyHandled is set and the event consumed;
            // otherwise the default handling runs.
            if (this.keyHandler.dispatchKeyDown(i10, event)) {
                this.keyHandled = true;
                return true;
            }
        }
        return super.onKeyDown(i10, event);
    }

    @Override
    public boolean onKeyUp(int i10, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.keyHandled || isKeyHandlingEnabled()) {
            if (i10 == 164) {
                handleMute();
                return true;
            } else if (this.keyHandler.dispatchKeyUp(i10, event)) {
                // Clearing keyHandled pairs this release with the press recorded in onKeyDown.
                this.keyHandled = false;
                return true;
            }
        }
        return super.onKeyUp(i10, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Changes the device ID only if the new intent carries the extra.
        readParentClass(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.keyHandler.cancelRepeat();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Mask 1 makes the defaulting constructor ignore its first argument: (1 & 1) != 0, so
        // State(0L) is built, and setDeviceId then stores the real ID.
        State state = new State(0L, 1, null);
        state.setDeviceId(this.deviceId);
        // Same key that onCreate reads back after recreation.
        outState.putParcelable("com.smartatoms.jalvazo.ui.BaseDeviceActivity.EXTRA_STATE", state);
    }

    protected abstract void onVolumeDown();

    protected abstract void onVolumeUp();

    /**
     * Parcelable holder for the device ID alone; equality and hash depend only on that one long.
     */
    private static final class State implements Parcelable {
        public static final Parcelable.Creator<State> CREATOR = new StateCreator();
        private long deviceId;

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            return this.deviceId == ((State) obj).deviceId;
        }

        public final long getDeviceId() {
            return this.deviceId;
        }

        public int hashCode() {
            return Long.hashCode(this.deviceId);
        }

        public final void setDeviceId(long j10) {
            this.deviceId = j10;
        }

        public String toString() {
            long j10 = this.deviceId;
            return "State(deviceId=" + j10 + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int i10) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeLong(this.deviceId);
        }

        public static final class StateCreator implements Parcelable.Creator<State> {
            @Override
            public final State createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new State(parcel.readLong());
            }

            @Override
            public final State[] newArray(int i10) {
                return new State[i10];
            }
        }

        public State(long j10) {
            this.deviceId = j10;
        }

        /**
         * Bit 0 of the mask selects the default 0L in place of j10.
         */
        public State(long j10, int i10, DefaultConstructorMarker defaultConstructorMarker) {
            this((i10 & 1) != 0 ? 0L : j10);
        }
    }
}
