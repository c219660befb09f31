/*
 * Shows a full-screen overlay inflated from a layout resource on top of a parent view group, and
 * removes it on a touch or the back key. show() inflates the layout, requires its root to be a
 * GuideLayout, adds it to the parent, reports onShow and then onShown to the listener, tints the
 * status bar, and takes focus so the key listener receives keys; hide() undoes the same steps and
 * reports onDismiss. The attached flag is shared by both paths and by the touch and key listeners,
 * which act only while it is true. GuideHandler runs show and hide as messages on the main looper,
 * keeping only a weak reference to the helper.
 */
package com.jalvazo.platform.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.b_2;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;


public final class GuideHelper {
    /**
     * Used only to reach the window whose status bar is tinted; while null, the status bar is left
     * alone.
     */
    private Activity activity;
    private GuideLayout guideLayout;
    /**
     * Zero means no layout has been set, and show() then throws IllegalStateException.
     */
    private int guideLayoutId;
    private GuideListener listener;
    private final GuideHandler handler;
    /**
     * Receives the overlay; its context inflates the layout and resolves both status bar colors.
     */
    private final ViewGroup parentView;
    private final View anchorView;

    // Both sets are only ever cleared in this class.
    private final Set locationListeners = new LinkedHashSet();
    private final Set targets = new LinkedHashSet();

    /**
     * Scratch arrays filled by getLocationOnScreen, reused so that no array is allocated on each
     * layout or draw pass.
     */
    private final int[] screenLocation = new int[2];
    private final int[] targetLocation = new int[2];
    private final Rect bounds = new Rect();

    /**
     * True from the addView in show() until the removeView in hide().
     */
    private boolean attached;
    private boolean dismissable;
    private boolean dismissOnTouch = true;
    /**
     * Set to true by the back key just before hide(), passed to onDismiss, then reset so that the
     * next dismissal reports false unless it is set again.
     */
    private boolean lastDismissStatus;
    private boolean showing;

    /**
     * Both colors are resolved on the first call that finds a window, then reused by every later
     * call.
     */
    private Integer blendedStatusBarColor;
    private Integer statusBarColor;

    /**
     * Queues a show through the handler when the overlay should be visible but is not attached,
     * and redraws the overlay on each layout pass.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (showing && !attached && allowsDismiss()) {
                handler.scheduleShow();
            }

            if (guideLayout != null) {
                guideLayout.invalidate();
            }
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener attachLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removes itself on its first call, so the location is read once, after the overlay
            // added by show() has been laid out.
            guideLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (showing) {
                updateLocation();
            }
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        private boolean checkTouchTargets(MotionEvent event) {
            if (targets.isEmpty()) return false;
            final float x = event.getRawX();
            final float y = event.getRawY();
            Iterator iterator = targets.iterator();

            if (iterator.hasNext()) {
                b_2.a(iterator.next());
                throw null;
            }

            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (attached) {
                // If both dismissOnTouch and dismissable are set, any touch hides. Otherwise
                // checkTouchTargets picks which flag decides; with no targets it returns false, so
                // dismissable alone decides, e.g. dismissOnTouch=true and dismissable=false keeps
                // the overlay.
                if (dismissOnTouch && dismissable || (checkTouchTargets(event) ? dismissOnTouch : dismissable)) {
                    hide();
                }

                // Every touch is consumed while attached, so views under the overlay receive none.
                return true;
            } else {
                return false;
            }
        }
    };

    private final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled, so the matching ACTION_UP does not trigger a second
            // dismissal.
            if (attached && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                lastDismissStatus = true;
                hide();
                return true;
            } else {
                return false;
            }
        }
    };

    private boolean allowsDismiss() {
        Iterator iterator = targets.iterator();
        if (iterator.hasNext()) {
            b_2.a(iterator.next());
            throw null;
        } else {
            // With no targets, dismissal is allowed.
            return true;
        }
    }

    private void hide() {
        // The flag is cleared even when nothing is attached; the rest runs once per attach, so a
        // repeated call does not fire onDismiss twice.
        showing = false;
        if (attached) {
            // The one-shot listener is removed in case the overlay is removed before its first
            // layout pass.
            guideLayout.getViewTreeObserver().removeOnGlobalLayoutListener(attachLayoutListener);
            parentView.removeView(guideLayout);
            attached = false;
            applyStatusBarColor(false);
            if (listener != null) listener.onDismiss(lastDismissStatus);
            lastDismissStatus = false;
        }
    }

    private void show() {
        // Validates the layout id before an existing overlay is removed, so a bad id leaves the
        // current overlay in place.
        if (guideLayoutId == 0) {
            throw new IllegalStateException("Set a valid guide layout id first");
        } else {
            if (attached) {
                // Removing any current overlay first, which fires onDismiss, keeps at most one
                // overlay attached.
                hide();
            }

            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            // Passing the parent supplies layout params, but attachToRoot is false because the
            // view is added below only after its type is checked.
            View layout = inflater.inflate(guideLayoutId, parentView, false);
            if (!(layout instanceof GuideLayout)) {
                throw new IllegalArgumentException("Root view of guide layout must be a GuideLayout");
            } else {
                guideLayout = (GuideLayout) layout;
                guideLayout.setGuideHelper(this);
                attached = true;
                // -1 is MATCH_PARENT for width and height, so the overlay covers the whole parent.
                parentView.addView(guideLayout, new ViewGroup.LayoutParams(-1, -1));

                if (listener != null) {
                    // onShow receives the view before the status bar is tinted; onShown follows
                    // the tint.
                    listener.onShow(guideLayout);
                }

                applyStatusBarColor(true);

                if (listener != null) {
                    listener.onShown();
                }

                guideLayout.setOnTouchListener(touchListener);
                guideLayout.setOnKeyListener(keyListener);
                // Focusable in touch mode lets requestFocus succeed on touch devices, which is
                // what routes the back key to keyListener.
                guideLayout.setFocusable(true);
                guideLayout.setFocusableInTouchMode(true);
                guideLayout.requestFocus();
                guideLayout.getViewTreeObserver().addOnGlobalLayoutListener(attachLayoutListener);
            }
        }
    }

    private void updateLocation() {
        // Stores the overlay's screen origin in screenLocation.
        guideLayout.getLocationOnScreen(screenLocation);
        Iterator iterator = locationListeners.iterator();
        if (iterator.hasNext()) {
            b_2.a(iterator.next());
            throw null;
        }
    }

    // Draws one pixel of color1 tinted with color2 and reads the result back.
    private int blendColors(@ColorInt int color1, @ColorInt int color2) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color1);
        // The filter paints color2 over color1 and keeps color1's alpha. For example, opaque black
        // under 50% white reads back as an opaque grey of about 0x80 per channel.
        paint.setColorFilter(new PorterDuffColorFilter(color2, PorterDuff.Mode.SRC_ATOP));
        canvas.drawPoint(0f, 0f, paint);
        return bitmap.getPixel(0, 0);
    }

    /**
     * Does nothing without an activity or a window. true sets the blended color; false restores
     * the base color.
     */
    private void applyStatusBarColor(boolean apply) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (statusBarColor == null) {
                    statusBarColor = ContextCompat.getColor(parentView.getContext(), 2131099810);
                }

                if (blendedStatusBarColor == null) {
                    blendedStatusBarColor = blendColors(statusBarColor, parentView.getResources().getColor(2131099802));
                }

                window.setStatusBarColor(apply ? blendedStatusBarColor : statusBarColor);
            }
        }
    }

    /**
     * Clears any pending show or hide first, so a show queued earlier is dropped, and then hides
     * on the next pass of the main looper.
     */
    public void hideDelayed() {
        handler.scheduleHide();
    }

    void drawTargets(GuideLayout layout, Canvas canvas) {
        // Stores the overlay's screen origin in targetLocation.
        layout.getLocationOnScreen(targetLocation);
        int offsetX = targetLocation[0];
        int offsetY = targetLocation[1];
        Iterator iterator = targets.iterator();
        if (iterator.hasNext()) {
            b_2.a(iterator.next());
            throw null;
        }
    }

    public void clearTargets() {
        Iterator iterator = targets.iterator();
        if (iterator.hasNext()) {
            b_2.a(iterator.next());
            throw null;
        } else {
            // Both sets are cleared together, so no location listener outlives the targets.
            targets.clear();
            locationListeners.clear();
        }
    }

    public void setActivity(Activity activity) {
        // When the activity is cleared, the old window gets its base color back first, because it
        // can no longer be reached after the assignment.
        if (activity == null && this.activity != null) {
            applyStatusBarColor(false);
        }

        this.activity = activity;
        // Re-applies the tint to the new window to match whether an overlay is attached; with a
        // null activity this does nothing.
        applyStatusBarColor(attached);
    }

    public void setGuideLayoutId(@LayoutRes int id) {
        guideLayoutId = id;
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    public GuideHelper(@NonNull View anchorView, @NonNull ViewGroup parentView) {
        // Binding to the anchor context's main looper makes queued show and hide calls run on the
        // UI thread, whatever thread schedules them.
        handler = new GuideHandler(this, anchorView.getContext().getMainLooper());
        this.anchorView = anchorView;
        this.parentView = parentView;
    }

    /**
     * The weak reference stops queued messages from keeping the helper alive; if it has been
     * collected, the message is dropped.
     */
    private static final class GuideHandler extends Handler {
        private static final int WHAT_HIDE = 2;
        private static final int WHAT_SHOW = 1;
        private final WeakReference ownerRef;

        void scheduleHide() {
            // Removing all pending messages first means only the latest request runs; e.g.
            // scheduleShow followed by scheduleHide before the looper runs yields only a hide.
            removeCallbacksAndMessages(null);
            sendEmptyMessage(WHAT_HIDE);
        }

        void scheduleShow() {
            removeCallbacksAndMessages(null);
            sendEmptyMessage(WHAT_SHOW);
        }

        public GuideHandler(@NonNull GuideHelper guidecard, @NonNull Looper looper) {
            super(looper);
            ownerRef = new WeakReference(guidecard);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            GuideHelper gc;
            switch (msg.what) {
                case WHAT_SHOW:
                    gc = (GuideHelper) ownerRef.get();
                    if (gc != null) {
                        gc.show();
                    }
                    break;
                case WHAT_HIDE:
                    gc = (GuideHelper) ownerRef.get();
                    if (gc != null) {
                        gc.hide();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public interface GuideListener {
        /**
         * Receives true only when the back key caused the dismissal.
         */
        void onDismiss(boolean byBackKey);

        void onShow(@NonNull View view);

        void onShown();
    }
}
