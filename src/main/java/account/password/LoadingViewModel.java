/*
 * Exposes a loading flag, initially false, as read-only LiveData; setLoading posts updates, so it
 * may be called from any thread.
 */
package account.password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoadingViewModel extends ViewModel {
   private final MutableLiveData<Boolean> loading = new MutableLiveData(false);

   public final LiveData<Boolean> getLoading() {
      return this.loading;
   }

   public final void setLoading(boolean isLoading) {
      this.loading.postValue(isLoading);
   }
}
