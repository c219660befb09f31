package inbox;

import Gb.d_2;

import androidx.lifecycle.E_2;

/**
 * create takes a continuation and returns Object; getStore exposes the store.
 */
public interface ViewModelFactory {
  Object create(d_2 continuation);
  E_2 getStore();
}
