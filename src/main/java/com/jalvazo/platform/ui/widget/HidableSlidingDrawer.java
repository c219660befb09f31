/*
 * Adds a slide-out/slide-in of the whole view on top of a sliding drawer's own open and close. The
 * field opened tracks this slid-out state, where true means slid out; isDrawerOpened reports the
 * drawer itself. applyOpened cancels every slide animation, picks a timed or zero-duration one and
 * starts it, and the animation callbacks turn its start and end into visibility changes. Drawer
 * close and open events go to an optional SlidingDrawerStateListener, and both the slid-out and
 * drawer states are saved and restored with the instance state.
 */
package com.jalvazo.platform.ui.widget;

import com.jalvazo.platform.R;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class HidableSlidingDrawer extends
        SlidingDrawerBase implements Animation.AnimationListener,
        SlidingDrawerBase.OnDrawerCloseListener, SlidingDrawerBase.OnDrawerOpenListener {

    private Animation slideOutAnimation;
    private Animation slideInAnimation;
    /**
     * Loaded from the same resources as the timed pair, but with duration forced to 0 below, for
     * jumps such as restoring state.
     */
    private Animation slideInInstantAnimation;
    private Animation slideOutInstantAnimation;
    /**
     * Hidden state
     */
    private boolean opened;
    /**
     * When set, each drawer close also slides the view out.
     */
    private boolean hideWhenClosed;

    private SlidingDrawerStateListener listener;

    public interface SlidingDrawerStateListener {
        void onClosed();

        void onOpened();
    }

    private void initAnimations(Context context) {
        setOnDrawerCloseListener(this);
        setOnDrawerOpenListener(this);

        slideInAnimation = AnimationUtils.loadAnimation(context,
                R.anim.buttons_slide_in);
        slideOutAnimation = AnimationUtils.loadAnimation(context,
                R.anim.buttons_slide_out);

        slideInInstantAnimation = AnimationUtils.loadAnimation(context,
                R.anim.buttons_slide_in);
        slideOutInstantAnimation = AnimationUtils.loadAnimation(context,
                R.anim.buttons_slide_out);

        slideInInstantAnimation.setDuration(0);
        slideOutInstantAnimation.setDuration(0);

        configureAnimation(slideInAnimation);
        configureAnimation(slideOutAnimation);
        configureAnimation(slideInInstantAnimation);
        configureAnimation(slideOutInstantAnimation);
    }

    private void configureAnimation(Animation animation) {
        // fillAfter keeps the view at the animation's end position, so a slid-out view stays out
        // until its visibility changes.
        animation.setFillAfter(true);
        animation.setAnimationListener(this);
    }

    public boolean setOpened(boolean opened) {
        return applyOpened(opened, false);
    }

    /**
     * Returns true only when the slid-out state changes; asking for the current state does nothing
     * and returns false.
     */
    public boolean applyOpened(boolean opened, boolean instant) {
        if (opened != this.opened) {
            this.opened = opened;

            // All four are cancelled so that a slide-in cannot finish after a slide-out has begun,
            // or the reverse.
            slideInAnimation.cancel();
            slideOutAnimation.cancel();
            slideInInstantAnimation.cancel();
            slideOutInstantAnimation.cancel();

            cancelAnimations();

            final Animation animation;

            if (opened) {
                // An open drawer is closed before the view slides away, instantly or animated to
                // match the slide.
                if (isDrawerOpened()) {
                    if (instant) {
                        closeInstant();
                    } else {
                        closeAnimated();
                    }
                }

                // A view that is not visible has nothing to slide out, so the new state is only
                // recorded.
                if (getVisibility() != View.VISIBLE) {
                    return true;
                } else {
                    // hide
                    animation = instant ? slideOutInstantAnimation : slideOutAnimation;
                }
            } else {
                // Sliding back in; onAnimationStart makes the view visible before it moves.
                animation = instant ? slideInInstantAnimation : slideInAnimation;
            }

            startAnimation(animation);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDrawerClosed() {
        // With hideWhenClosed set, reaching the closed state calls setOpened(true), which slides
        // the view out.
        if (hideWhenClosed) {
            setOpened(true);
        }

        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onDrawerOpened() {
        if (listener != null) {
            listener.onOpened();
        }
    }

    public HidableSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Either slide-out ends with GONE, which also takes the view out of layout.
        if (animation == slideOutAnimation
                || animation == slideOutInstantAnimation) {
            // only hide after slide out animation has finished
            setVisibility(View.GONE);
        } else {
            // Slide-in ends, timed or instant, are handed to onSlideFinished.
            onSlideFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == slideInAnimation
                || animation == slideInInstantAnimation) {
            // before sliding in - make visible
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the slid-out flag as hidden and the drawer's open state as opened. Each is written as
     * 1 or 0, in that order, after the superclass state, and the Parcel constructor reads them
     * back in the same order.
     */
    public static class SavedState extends BaseSavedState {

        boolean hidden;
        boolean opened;

        private SavedState(Parcel in) {
            super(in);
            hidden = in.readInt() != 0;
            opened = in.readInt() != 0;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return "SavedState [mHidden=" + hidden + ", mOpened="
                    + opened + "]";
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(opened ? 1 : 0);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Applied instantly so the view appears at once in its saved slid-out state; opened starts
        // false, so a saved false changes nothing.
        applyOpened(savedState.hidden, true);

        // The drawer's own open state is reapplied only after the slide state.
        if (savedState.opened) {
            restoreOpenState();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        // hidden takes the slid-out flag, which is what onRestoreInstanceState passes back to
        // applyOpened.
        savedState.hidden = opened;
        savedState.opened = isDrawerOpened();

        return savedState;
    }

    public void setHidableSlidingDrawerListener(SlidingDrawerStateListener listener) {
        this.listener = listener;
    }

    public void setHideWhenClosed(boolean hide) {
        hideWhenClosed = hide;
        // Turning the option on while the drawer is already closed slides the view out at once,
        // since no close event will follow.
        if (hide && !isDrawerOpened()) {
            setOpened(true);
        }
    }
}
