/*
 * Two-state refresh control built on a ViewAnimator. The inflated layout supplies child 0, shown
 * when idle, and child 1, shown while refreshing. Clicks reach the listener only while child 0 is
 * displayed.
 */
package com.jalvazo.platform.ui.widget;

import com.jalvazo.platform.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import app.util2.ViewUtils;

public final class RefreshButton extends ViewAnimator {

    private OnClickListener clickListener;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_button, this);
        setClickable(true);
    }

    public RefreshButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        final OnClickListener l = clickListener;
        // Returns false while refreshing or when no listener is set, so taps during a refresh are
        // dropped.
        if (l != null && getDisplayedChild() == 0) {
            l.onClick(this);
            return true;
        }

        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Kept here instead of being passed to the superclass, so only performClick decides when
        // the listener runs.
        clickListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Shows child 1 while refreshing and child 0 otherwise.
        ViewUtils.setDisplayedChildIfChanged(this, refreshing ? 1 : 0);
    }
}
