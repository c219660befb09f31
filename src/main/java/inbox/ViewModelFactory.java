package inbox;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

/**
 * create takes a continuation and returns Object; getStore exposes the store.
 */
public interface ViewModelFactory {
  Object create(Continuation continuation);
  LiveData getStore();
}
