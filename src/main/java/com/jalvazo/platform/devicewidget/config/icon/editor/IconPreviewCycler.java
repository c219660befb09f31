/*
 * Animates an icon preview by stepping the controller through its frames on the main looper. start
 * schedules the first tick after the current frame's delay, and each tick selects the next frame
 * and schedules the one after it. stop removes every pending message. The handler holds the cycler
 * only through a weak reference, so a tick that arrives after the cycler has been collected does
 * nothing.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class IconPreviewCycler {
    private final IconEditorController controller;
    private final CycleHandler handler;

    static void onTick(IconPreviewCycler cycler) {
        cycler.cycleIcon();
    }

    public final void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public final void start() {
        handler.scheduleNext(controller.getCurrentFrame().getDelay());
    }

    private final void cycleIcon() {
        long startMillis = System.currentTimeMillis();
        // The modulo wraps the last frame back to the first: with 4 frames, index 3 goes to 0. A
        // frame count of zero is not handled here.
        controller.selectFrame((controller.getFrameIndex() + 1) % controller.getFrameCount());
        // The time spent switching frames is subtracted from the new frame's delay. For example, a
        // 100 ms delay with 30 ms spent schedules the next tick in 70 ms, and any overrun is
        // clamped to 0.
        handler.scheduleNext(Math.max(0, controller.getCurrentFrame().getDelay() - (System.currentTimeMillis() - startMillis)));
    }

    IconPreviewCycler(IconEditorController controller) {
        this.controller = controller;
        this.handler = new CycleHandler(this);
    }

    private static final class CycleHandler extends Handler {
        private final WeakReference ownerRef;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    IconPreviewCycler cycler = (IconPreviewCycler) ownerRef.get();
                    if (cycler != null) {
                        IconPreviewCycler.onTick(cycler);
                        break;
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

            void scheduleNext(long delay) {
                // Clearing first keeps at most one tick pending, so calling start again restarts
                // the timing instead of adding a second, parallel animation.
                this.removeCallbacksAndMessages(null);
                this.sendEmptyMessageDelayed(1, delay);
            }

        CycleHandler(IconPreviewCycler cycler) {
            super(Looper.getMainLooper());
            this.ownerRef = new WeakReference(cycler);
        }
    }
}
