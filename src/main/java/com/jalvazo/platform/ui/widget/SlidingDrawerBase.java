package com.jalvazo.platform.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * Drawer that slides its content up (open) and down (closed) so that only its first child, the
 * handle, shows when closed; tapping the handle opens or closes it.
 */
public class SlidingDrawerBase extends FrameLayout {

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;
    private boolean drawerOpened;
    private ViewPropertyAnimator slide;

    public SlidingDrawerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(v -> {
                if (drawerOpened) closeAnimated(); else openAnimated();
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (slide == null) setTranslationY(closedOffset());
    }

    /** How far down a closed drawer sits: all but its handle's height. */
    private float closedOffset() {
        if (drawerOpened) return 0f;
        View handle = getChildCount() > 0 ? getChildAt(0) : null;
        return Math.max(0, getHeight() - (handle != null ? handle.getHeight() : 0));
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        closeListener = listener;
    }

    public boolean isDrawerOpened() {
        return drawerOpened;
    }

    public void openAnimated() {
        moveTo(true, true);
    }

    public void closeAnimated() {
        moveTo(false, true);
    }

    public void closeInstant() {
        moveTo(false, false);
    }

    /** Opens the drawer at once, as a saved open state comes back. */
    protected void restoreOpenState() {
        moveTo(true, false);
    }

    /** Stops a slide where it is. */
    public void cancelAnimations() {
        if (slide != null) slide.cancel();
        slide = null;
    }

    /** Called once the view has finished sliding; lays the drawer out again at its place. */
    protected void onSlideFinished() {
        setTranslationY(closedOffset());
    }

    private void moveTo(boolean open, boolean animated) {
        cancelAnimations();
        boolean changed = open != drawerOpened;
        drawerOpened = open;
        if (!animated) {
            setTranslationY(closedOffset());
            if (changed) notifyState();
            return;
        }
        slide = animate().translationY(closedOffset()).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                slide = null;
                onSlideFinished();
                if (changed) notifyState();
            }
        });
    }

    private void notifyState() {
        if (drawerOpened) {
            if (openListener != null) openListener.onDrawerOpened();
        } else if (closeListener != null) {
            closeListener.onDrawerClosed();
        }
    }
}
