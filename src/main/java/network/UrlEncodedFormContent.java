package network;

import kotlin.jvm.internal.Intrinsics;

import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.http.HttpMediaType;

/**
 * HTTP content built from the given data. Unless {@code toJson} is set, its media type is set to
 * {@code "application/x-www-form-urlencoded"}.
 *
 * @param data   The data object to be sent
 * @param toJson Whether to keep the media type unchanged
 */
public final class UrlEncodedFormContent extends UrlEncodedContent {
    public UrlEncodedFormContent(Object data, boolean toJson) {
        super(data);
        // super must come first, so this call on data runs after the parent has received it.
        Intrinsics.checkNotNullParameter(data, "data");

        // When toJson is true, the parent's media type is left as it is.
        if (!toJson) {
            setMediaType(new HttpMediaType("application/x-www-form-urlencoded"));
        }
    }
}
