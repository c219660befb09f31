package app.layout.preview;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.layout.ScreenLayout;

/**
 * The Continuation parameter means the Object result may be the coroutine suspension marker.
 */
public interface LayoutPublisher {
    Object saveLayout(ScreenLayout screenLayout, Continuation continuation);
}
