/*
 * Turns a held key into a stream of repeat checks on the main thread. dispatchKeyDown and
 * dispatchKeyUp act only on the key codes given at construction and forward them to the listener.
 * When onKeyDown returns true, a delayed handler message is scheduled and re-sent for as long as
 * the listener's isRepeatable keeps returning true. Only one held key is tracked at a time.
 */
package com.jalvazo.platform.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public final class KeyRepeater {
    private static final int MSG_REPEAT = 1;

    private final Set<Integer> keyCodes;

    private final KeyRepeatListener listener;

    private final RepeatHandler repeatHandler;

    /**
     * Set by a matching key down and cleared by a matching key up; while set, every key down is
     * consumed whatever its code, and no new repeat starts.
     */
    private boolean keyHeld;

    boolean isRepeatable(int keyCode, KeyEvent event) {
        return listener.isRepeatable(keyCode, event);
    }

    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        if (keyHeld) {
            // Only one
            return true;
        }

        for (Integer c : keyCodes) {
            if (c == keyCode) {
                keyHeld = true;

                // The hold is set even when onKeyDown declines repeating, so later downs are still
                // consumed until a matching up.
                boolean startRepeatable = listener.onKeyDown(keyCode, event);
                if (startRepeatable) {
                    repeatHandler.scheduleRepeat(keyCode, event);
                }
                return true;
            }
        }

        return false;
    }

    public boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        // Any listed key code releases the hold and cancels pending repeats, not only the key that
        // started them.
        for (Integer code : keyCodes) {
            if (code == keyCode) {
                keyHeld = false;
                repeatHandler.cancel();

                listener.onKeyUp(keyCode, event);
                return true;
            }
        }

        return false;
    }

    public void cancelRepeat() {
        repeatHandler.cancel();
    }

    public KeyRepeater(KeyRepeatListener listener, int... keyCodes) {
        this.keyCodes = new HashSet<>();
        this.listener = listener;

        for (int keyCode : keyCodes) {
            this.keyCodes.add(keyCode);
        }

        repeatHandler = new RepeatHandler(this);
    }

    public interface KeyRepeatListener {
        boolean onKeyDown(int keyCode, KeyEvent event);

        void onKeyUp(int keyCode, KeyEvent event);

        boolean isRepeatable(int keyCode, KeyEvent event);
    }

    private static final class RepeatHandler extends Handler {
        /**
         * Weak so a pending delayed message does not keep the repeater alive; once it is
         * collected, repeat messages are ignored.
         */
        private final WeakReference owner;

        RepeatHandler(KeyRepeater repeater) {
            super(Looper.getMainLooper());
            owner = new WeakReference(repeater);
        }

        private Message obtainRepeatMessage(int keyCode, KeyEvent event) {
            return obtainMessage(MSG_REPEAT, keyCode, 0, event);
        }

        public void cancel() {
            removeMessages(MSG_REPEAT);
        }

        public void scheduleRepeat(int keyCode, KeyEvent event) {
            final Message m = obtainRepeatMessage(keyCode, event);

            // The first repeat comes 800 ms after the key down and each later one 100 ms after the
            // previous, e.g. at 800, 900 and 1000 ms while isRepeatable stays true.
            sendMessageDelayed(m, 800);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REPEAT:
                    KeyRepeater repeater = (KeyRepeater) owner.get();
                    if (repeater != null) {
                        // Each repeat only calls isRepeatable, which acts as the per-repeat
                        // callback; a false answer ends the chain.
                        if (repeater.isRepeatable(msg.arg1, (KeyEvent) msg.obj)) {
                            sendMessageDelayed(obtainRepeatMessage(msg.arg1, (KeyEvent) msg.obj), 100);
                        } else {
                            removeMessages(msg.what, msg.obj);
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
