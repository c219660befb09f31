package app.data;

import com.google.api.client.json.GenericJson;

import java.util.Map;

/** A JSON object read whole: every key of the response with its parsed value (maps, lists, text). */
public class MapContainer extends GenericJson {

    public Map<String, Object> getMap() {
        return this;
    }
}
