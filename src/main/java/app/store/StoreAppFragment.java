/*
 * Base fragment that turns an activity result into a callback: on RESULT_OK with request code
 * 10223 it reads the parcelable stored under "STORE_APP" and passes it to onStoreAppSelected.
 */
package app.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.model.store.StoreApp;

public abstract class StoreAppFragment extends Fragment {
  public static final Companion Companion = new Companion();

  public abstract void onStoreAppSelected(StoreApp storeApp);

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (Activity.RESULT_OK == resultCode && requestCode == 10223) {
      // This stays null if the result has no intent or no extras, so subclasses must accept a null
      // selection.
      StoreApp storeApp = null;
      Bundle bundle;
      if (data != null && (bundle = data.getExtras()) != null) {
        storeApp = bundle.getParcelable("STORE_APP");
      }
      onStoreAppSelected(storeApp);
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
