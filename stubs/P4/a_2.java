// Stand-in for Firebase A/B Testing's experiment info (shrunk name a_2), whose real class keeps these
// members package-private: a builds from a string map, e checks one, d copies it back to a map,
// c turns it into a conditional user property for an origin.
package P4;

import com.google.firebase.abt.AbtException;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private static final String[] REQUIRED = {"experimentId", "variantId", "experimentStartTime"};
    private final Map<String, String> values;

    private a_2(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    public static a_2 a(Map<String, String> map) throws AbtException {
        check(map);
        return new a_2(map);
    }

    public static void e(a_2 info) throws AbtException {
        check(info.values);
    }

    public Map<String, String> d() {
        return new HashMap<>(values);
    }

    public R4.a_2.c_2 c(String origin) {
        R4.a_2.c_2 property = new R4.a_2.c_2();
        property.a = origin;
        property.b = values.get("experimentId");
        property.c = values.get("variantId");
        property.d = values.get("triggerEvent");
        return property;
    }

    private static void check(Map<String, String> map) throws AbtException {
        for (String key : REQUIRED) {
            if (!map.containsKey(key)) {
                throw new AbtException("The experiment info has no " + key);
            }
        }
    }
}
