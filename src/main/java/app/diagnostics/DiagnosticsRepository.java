package app.diagnostics;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.diagnostics.AppDiagnosticInfo;

/**
 * These are suspending calls seen from Java. Each returns its result or a coroutine suspension
 * marker.
 */
public interface DiagnosticsRepository {

  AppDiagnosticInfo getAppInfo();

  Object fetchDeviceInfo(Continuation continuation);

  Object fetchDevice(DtoNetworkDevice networkDevice, Continuation continuation);
}
