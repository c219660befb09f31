package app.mapper;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions as seen from Java.
 */
public interface DeviceAppStore {

  LiveData observeApps();

  Object fetchApp(String uuid, Continuation continuation);

  Object fetchAllApps(Continuation continuation);

  Object updateApps(List apps, Continuation continuation);

  Object removeApp(String packageName, Continuation continuation);
}
