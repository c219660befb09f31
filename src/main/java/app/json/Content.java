package app.json;

/**
 * Marker for the app's JSON models: JsonFieldConverter rebuilds a field of a Content type from a map,
 * GsonUtils writes one as JSON.
 */
public interface Content {
}
