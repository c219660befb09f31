package app.device2;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.layout.ScreenLayoutConfigurationType;

import java.util.Map;

/**
 * Each call takes a Continuation and returns Object, following the Kotlin suspend convention.
 */
public interface LayoutSetupService {
    Object runVisualCheck(Continuation continuation);

    Object sendCustomHighlight(Map map, Continuation continuation);

    Object setConfigurationType(ScreenLayoutConfigurationType screenLayoutConfigurationType, Continuation continuation);

    Object stopSetup(Continuation continuation);
}
