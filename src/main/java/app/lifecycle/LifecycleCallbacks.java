/*
 * Lifecycle events a dispatcher forwards, following fragment stages; activities report onAttach
 * and onCreate together, and onDestroyView immediately before onDestroy.
 */
package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface LifecycleCallbacks {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttach(Context context);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onDestroyView();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();
}
