/*
 * Activity base class that forwards each of its lifecycle callbacks to a per-instance
 * LifecycleDispatcher after the framework's own handling has run.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LifecycleActivity extends AppCompatActivity {

    /**
     * One dispatcher per activity, so its observers and recorded state are not shared with other
     * activities.
     */
    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.dispatcher.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attach must come before create, because dispatchCreate casts the recorded state to the
        // attached state; the activity itself serves as the Context.
        this.dispatcher.dispatchAttach(this);
        this.dispatcher.dispatchCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An activity has no separate view teardown, so both destroy events fire here, view first.
        this.dispatcher.dispatchDestroyView();
        this.dispatcher.dispatchDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.dispatcher.dispatchPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.dispatcher.dispatchResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.dispatcher.dispatchSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.dispatcher.dispatchStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.dispatcher.dispatchStop();
    }
}
