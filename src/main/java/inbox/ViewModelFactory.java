package inbox;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.E_2;

/**
 * create takes a continuation and returns Object; getStore exposes the store.
 */
public interface ViewModelFactory {
  Object create(Continuation continuation);
  E_2 getStore();
}
