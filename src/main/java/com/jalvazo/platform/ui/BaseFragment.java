package com.jalvazo.platform.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.lifecycle.LifecycleFragment;

/**
 * Reports its lifecycle to a BaseActivity host and to a BaseFragment parent. Hosts or parents of
 * other types are skipped.
 */
public abstract class BaseFragment extends LifecycleFragment implements StateRestorable {
    /**
     * Returning true makes BaseActivity swallow back presses and the home button.
     */
    public boolean isBlocking() {
        return false;
    }

    protected void onChildAttached(BaseFragment fragment) {

    }

    @Override
    public void c2(Bundle savedInstanceState) {
        super.c2(savedInstanceState);
        final FragmentActivity activity = C0();

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onFragmentAttached(this);
        }
    }

    @Override
    public void onStateRestored(Bundle state) {

    }

    @Override
    public void h2() {
        super.h2();
        final FragmentActivity activity = C0();

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onFragmentDetached(this);
        }
    }

    @Override
    public void z2() {
        super.z2();
        final Fragment parent = e1();

        if (parent instanceof BaseFragment) {
            ((BaseFragment) parent).onChildAttached(this);
        }
    }
}
