/*
 * Keeps a set of weak callback references and a chained state record for the activity or fragment
 * that owns it; every dispatch method first notifies live callbacks, then most of them move the
 * recorded state. Create, start and resume link the new state to the previous one only in the
 * expected order, while stop, pause and both destroy events replace it with a shared singleton
 * that has no predecessor. Activity-result and save-state events leave the state unchanged.
 */
package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Forwards lifecycle events to weakly held callbacks, dropping the ones that
 * were collected, and records the current lifecycle state.
 */
final class LifecycleDispatcher {

    /**
     * Holds WeakReference entries, so a callback registered here does not stay reachable through
     * the dispatcher; as a HashSet it gives no notification order.
     */
    private final Set observers = new HashSet();

    /**
     * Null until the first state-changing dispatch; each new state keeps its predecessor in
     * previous.
     */
    private LifecycleState state;

    protected void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            // get returns null once the referent is collected; the entry is then dropped through
            // the iterator, which avoids a ConcurrentModificationException from removing during
            // the loop.
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onActivityResult(requestCode, resultCode, data);
            } else iterator.remove();
        }
    }

    protected void dispatchAttach(Context context) {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onAttach(context);
            } else iterator.remove();
        }
        // The state is replaced after the callbacks run, so each attach starts a fresh chain at a
        // new AttachedState.
        state = new AttachedState(context);
    }

    protected void dispatchCreate(Bundle savedInstanceState) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onCreate(savedInstanceState);
            } else iterator.remove();
        }
        // Requires dispatchAttach first: the cast fails if another state was recorded, and with
        // none recorded the chain starts at null.
        state = new RestoredState((AttachedState) state, savedInstanceState);
    }

    protected void dispatchDestroyView() {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onDestroyView();
            } else iterator.remove();
        }
        state = PausedState.getInstance();
    }

    protected void dispatchDestroy() {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onDestroy();
            } else iterator.remove();
        }
        state = DestroyedState.getInstance();
    }

    protected void dispatchPause() {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onPause();
            } else iterator.remove();
        }
        // The recorded state becomes the shared InitialState instance, so a later resume starts a
        // new chain.
        state = InitialState.getInstance();
    }

    protected void dispatchResume() {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onResume();
            } else iterator.remove();
        }
        // Links to the started state only when start came directly before; a resume after pause
        // finds the InitialState singleton and gets a ResumedState with no predecessor.
        LifecycleState current = state;
        if (current instanceof StartedState) {
            // For attach, create, start, resume the result is ResumedState to StartedState to
            // RestoredState to AttachedState, which holds the context.
            state = new ResumedState((StartedState) current);
        } else {
            state = new ResumedState();
        }
    }

    /**
     * Only forwards the bundle; the recorded state stays as it was.
     */
    protected void dispatchSaveInstanceState(Bundle outState) {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onSaveInstanceState(outState);
            } else iterator.remove();
        }
    }

    protected void dispatchStart() {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onStart();
            } else iterator.remove();
        }
        LifecycleState current = state;
        // Only a start right after create links to RestoredState; a restart after stop sees the
        // StoppedState singleton and begins a new chain.
        if (current instanceof RestoredState) {
            state = new StartedState((RestoredState) current);
        } else {
            state = new StartedState();
        }
    }

    protected void dispatchStop() {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            LifecycleCallbacks obj = (LifecycleCallbacks) ((WeakReference) iterator.next()).get();
            if (obj != null) {
                obj.onStop();
            } else iterator.remove();
        }
        state = StoppedState.getInstance();
    }

    private static final class AttachedState extends LifecycleState {

        private final Context context;

        AttachedState(Context context) {
            this.context = context;
        }
    }

    /**
     * Base of all recorded states; previous is null at the start of a chain, and each subclass
     * constructor decides whether it links.
     */
    private abstract static class LifecycleState {

        private final LifecycleState previous;

        LifecycleState() {
            this(null);
        }

        LifecycleState(LifecycleState previous) {
            this.previous = previous;
        }
    }

    private static final class RestoredState extends LifecycleState {

        private final Bundle savedState;

        RestoredState(AttachedState previous, Bundle savedState) {
            super(previous);
            this.savedState = savedState;
        }
    }

    private static final class StartedState extends LifecycleState {

        StartedState() {
        }

        StartedState(RestoredState previous) {
            super(previous);
        }
    }

    private static final class ResumedState extends LifecycleState {

        ResumedState() {
        }

        ResumedState(StartedState previous) {
            super(previous);
        }
    }

    /**
     * This and the three singletons below are shared by every dispatcher and have no predecessor,
     * so they carry no data.
     */
    private static final class InitialState extends LifecycleState {

        private static final InitialState INSTANCE = new InitialState();

        static InitialState getInstance() {
            return INSTANCE;
        }
    }

    private static final class StoppedState extends LifecycleState {

        private static final StoppedState INSTANCE = new StoppedState();

        static StoppedState getInstance() {
            return INSTANCE;
        }
    }

    private static final class PausedState extends LifecycleState {

        private static final PausedState INSTANCE = new PausedState();

        static PausedState getInstance() {
            return INSTANCE;
        }
    }

    private static final class DestroyedState extends LifecycleState {

        private static final DestroyedState INSTANCE = new DestroyedState();

        static DestroyedState getInstance() {
            return INSTANCE;
        }
    }

}
