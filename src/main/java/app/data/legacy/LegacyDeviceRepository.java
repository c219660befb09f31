package app.data.legacy;

import com.jalvazo.platform.sky.data.common.JalvaZoException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend-style lookup. Failures surface as the declared exception rather than a null result.
 */
public interface LegacyDeviceRepository {

    Object fetchDeviceInfo(@NotNull Continuation continuation) throws JalvaZoException;
}
