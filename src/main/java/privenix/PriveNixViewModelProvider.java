package privenix;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class PriveNixViewModelProvider implements Provider {
   public static String resolveViewModel() {
      // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns a non-String.
      return (String) Preconditions.checkNotNullFromProvides(PriveNixViewModelNames.viewModelClassName());
   }
}
