/*
 * Base support fragment that reports its creation and destruction to a hosting BaseActivity and
 * announces itself to a parent BaseFragment whenever it starts. While isBlocking returns true,
 * BaseActivity swallows back and home presses.
 */
package com.jalvazo.platform.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.lifecycle.LifecycleFragment;

public abstract class BaseFragment extends LifecycleFragment implements StateRestorable {
    public boolean isBlocking() {
        return false;
    }

    protected void onChildAttached(BaseFragment fragment) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onFragmentAttached(this);
        }
    }

    @Override
    public void onStateRestored(Bundle state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final FragmentActivity activity = getActivity();

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onFragmentDetached(this);
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, so a parent may be told about the same child several times.
        super.onStart();
        final Fragment parent = getParentFragment();

        if (parent instanceof BaseFragment) {
            ((BaseFragment) parent).onChildAttached(this);
        }
    }
}
