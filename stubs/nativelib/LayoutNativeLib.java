// Stand-in for the app's JNI library libnative-lib.so (Mapper's layout methods), which is not in
// the tree. The mapping it gives the display is {"panels": {uuid: vertex, ...}}: the graph's panel
// maps merged into one object; the graph it reads back is that object as a one-map list.
package nativelib;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;

public final class LayoutNativeLib {
    public String generateMappingJsonForGraphString(String graph) {
        JsonObject panels = new JsonObject();
        for (JsonElement map : JsonParser.parseString(graph).getAsJsonArray())
            for (Map.Entry<String, JsonElement> e : map.getAsJsonObject().entrySet()) panels.add(e.getKey(), e.getValue());
        JsonObject mapping = new JsonObject();
        mapping.add("panels", panels);
        return mapping.toString();
    }

    public String generateGraphFromMapping(String mapping) {
        JsonElement panels = JsonParser.parseString(mapping).getAsJsonObject().get("panels");
        JsonArray graph = new JsonArray();
        if (panels != null && panels.isJsonObject()) graph.add(panels);
        return graph.toString();
    }
}
