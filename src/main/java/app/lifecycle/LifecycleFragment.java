/*
 * Fragment base class that forwards each framework lifecycle callback, after calling super, to its
 * own LifecycleDispatcher. The framework calls onAttach before onCreate, which dispatchCreate
 * relies on when it casts the recorded state.
 */
package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class LifecycleFragment extends Fragment {

    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    @Override
    public void onStop() {
        super.onStop();
        this.dispatcher.dispatchStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.dispatcher.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Records the attached context that the following create event builds on.
        this.dispatcher.dispatchAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dispatcher.dispatchCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment's onDestroy is reported as the view-destroy event, leaving the destroy
        // event for detach.
        this.dispatcher.dispatchDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach is the fragment's final stage, so it carries the destroy event and sets the
        // destroyed state.
        this.dispatcher.dispatchDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.dispatcher.dispatchPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.dispatcher.dispatchResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.dispatcher.dispatchSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.dispatcher.dispatchStart();
    }
}
