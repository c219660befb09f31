package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Each override runs the superclass method first and then forwards one event to the dispatcher.
 */
public abstract class LifecycleFragment extends Fragment {

    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    @Override
    public void A2() {
        super.A2();
        this.dispatcher.dispatchStop();
    }

    @Override
    public void X1(int requestCode, int resultCode, Intent data) {
        super.X1(requestCode, resultCode, data);
        this.dispatcher.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Here attach is driven by Z1 with its context, rather than from create as in the
        // activity.
        this.dispatcher.dispatchAttach(context);
    }

    @Override
    public void c2(Bundle savedInstanceState) {
        super.c2(savedInstanceState);
        // The create dispatch casts the current state to the attached one, so Z1 must have run
        // before c2.
        this.dispatcher.dispatchCreate(savedInstanceState);
    }

    @Override
    public void h2() {
        super.h2();
        this.dispatcher.dispatchDestroyView();
    }

    @Override
    public void k2() {
        super.k2();
        this.dispatcher.dispatchDestroy();
    }

    @Override
    public void s2() {
        super.s2();
        this.dispatcher.dispatchPause();
    }

    @Override
    public void x2() {
        super.x2();
        this.dispatcher.dispatchResume();
    }

    @Override
    public void y2(Bundle outState) {
        super.y2(outState);
        this.dispatcher.dispatchSaveInstanceState(outState);
    }

    @Override
    public void z2() {
        super.z2();
        this.dispatcher.dispatchStart();
    }
}
