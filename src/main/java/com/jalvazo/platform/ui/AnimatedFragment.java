/*
 * Wraps a preference fragment's view inside an animator layout so the screen can switch between a
 * loading state and its content. onCreateView inflates the wrapper, builds the superclass view
 * against the inner container and passes it to attachView. onViewCreated then finds the animator
 * and shows loading until a subclass calls showContent; child index 0 is loading and 1 is content.
 */
package com.jalvazo.platform.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.jalvazo.platform.R;

import app.util2.Preconditions2;
import app.util2.ViewUtils;

public class AnimatedFragment extends BasePreferenceFragment {
    private ViewAnimator animator;

    /**
     * Hook for subclasses to place the built view; by default it is added straight to the inner
     * container.
     */
    protected void attachView(LayoutInflater inflater, ViewGroup container, View view) {
        container.addView(view);
    }

    protected void showContent() {
        ViewUtils.setDisplayedChildIfChanged(animator, 1);
    }

    protected void showLoading() {
        ViewUtils.setDisplayedChildIfChanged(animator, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.inc_content_animator, container, false);

        ViewGroup contentContainer = (ViewGroup) view.findViewById(R.id.container);
        contentContainer = (ViewGroup) Preconditions2.checkNotNull(contentContainer);

        View v = super.onCreateView(inflater, contentContainer, savedInstanceState);
        v = (View) Preconditions2.checkNotNull(v);
        attachView(inflater, contentContainer, v);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animator = (ViewAnimator) view.findViewById(R.id.view_animator);
        showLoading();
    }
}
