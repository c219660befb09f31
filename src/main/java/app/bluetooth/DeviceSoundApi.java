package app.bluetooth;

import app.coroutines.Continuation;

import com.jalvazo.platform.sky.model.info.Sound;
import com.jalvazo.platform.sky.model.info.SoundCategory;

import java.util.List;

/**
 * Suspend-style calls whose Continuation and List parameters are raw, so these signatures do not
 * check element or result types.
 */
public interface DeviceSoundApi {
    Object getSounds(Continuation continuation);

    Object getSound(String id, Continuation continuation);

    Object getSoundCategories(Continuation continuation);

    Object playSound(SoundCategory soundCategory, Sound sound, Continuation continuation);

    Object playSounds(List ids, Continuation continuation);

    Object stopSounds(List ids, Continuation continuation);

    Object setSoundEnabled(String id, boolean enabled, Continuation continuation);
}
