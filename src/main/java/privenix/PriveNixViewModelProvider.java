package privenix;

import javax.inject.Provider;

public abstract class PriveNixViewModelProvider implements Provider {
   public static String resolveViewModel() {
      // The cast throws ClassCastException if Pa.b_2.c returns a non-String.
      return (String) Pa.b_2.c(PriveNixViewModelNames.viewModelClassName());
   }
}
