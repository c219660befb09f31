package app.layout.preview;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation, so the Object result may be the coroutine suspension marker
 * rather than a value.
 */
public interface IconRepository {
    Object fetchIcon(String name, Continuation continuation);

    Object uploadIcon(String name, Bitmap bitmap, Continuation continuation);

    Object deleteIcon(String name, Continuation continuation);
}
