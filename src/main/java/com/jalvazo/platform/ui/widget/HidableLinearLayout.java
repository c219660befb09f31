/*
 * Fades this layout out and back in using two animators loaded from resources. Both animators
 * target the layout itself and report back to it as their listener. hide and show each cancel the
 * opposite animator before starting their own. The listener callbacks turn each fade into a
 * visibility change: the hide fade ends with GONE, and the show fade begins by making the view
 * VISIBLE.
 */
package com.jalvazo.platform.ui.widget;

import com.jalvazo.platform.R;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;

public class HidableLinearLayout extends FractionalPositionLayout implements
        Animator.AnimatorListener {
    private Animator hideAnimator;
    private Animator showAnimator;

    private boolean hidden;

    /**
     * Must run before hide or show, which use both animators without null checks; the constructor
     * calls it.
     */
    private void initAnimators(Context context) {
        hideAnimator = AnimatorInflater.loadAnimator(context,
                R.animator.editor_buttons_hide_fade);
        showAnimator = AnimatorInflater.loadAnimator(context,
                R.animator.editor_buttons_show_fade);

        hideAnimator.setTarget(this);
        showAnimator.setTarget(this);

        hideAnimator.addListener(this);
        showAnimator.addListener(this);
    }

    public void hide() {
        hidden = true;
        // Cancelling the show fade fires its onAnimationEnd, which changes nothing because only
        // the hide animator sets GONE there.
        if (showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        // Skipped when the view is already gone or already fading out, so repeated hide calls
        // don't restart the fade.
        if (getVisibility() != GONE && !hideAnimator.isRunning()) {
            hideAnimator.start();
        }
    }

    public void show() {
        hidden = false;
        // Animator.cancel also fires onAnimationEnd, so cancelling a running hide sets GONE first;
        // the check below then sees a view that is not VISIBLE and starts the show fade.
        if (hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (getVisibility() != VISIBLE && !showAnimator.isRunning()) {
            showAnimator.start();
        }
    }

    public HidableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators(context);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == hideAnimator) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == showAnimator) {
            setVisibility(VISIBLE);
        }
    }

}
