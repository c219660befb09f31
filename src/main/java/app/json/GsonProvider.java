/*
 * Holds one process-wide Gson configured with custom deserializers for the graph user, page and
 * picture types and for Map<String, ?>. getInstance builds it lazily, exactly once, with
 * double-checked locking, and the JSON utilities read its public gson field.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvazo.platform.client.facebook.GraphPage;
import com.jalvazo.platform.client.facebook.GraphPicture;
import com.jalvazo.platform.client.facebook.GraphUser;
import com.jalvazo.platform.utils.gson.MapDeserializerDoubleAsIntFix;

import java.util.Map;

/**
 * 공용 Gson 인스턴스 (싱글톤)
 */
public final class GsonProvider {
    public final Gson gson;

    private GsonProvider() {
        // Adapters registered here apply to every caller, so the Map<String, ?> adapter also
        // shapes the maps that objectToMap returns.
        gson = new GsonBuilder()
                .registerTypeAdapter(GraphUser.class, new GraphUser.GraphUserJsonDeserializer())
                .registerTypeAdapter(GraphPage.class, new GraphPage.GraphPageJsonDeserializer())
                .registerTypeAdapter(GraphPicture.class, new GraphPicture.GraphPictureJsonDeserializer())
                .registerTypeAdapter(new com.google.gson.reflect.TypeToken<Map<String, ?>>(){}.getType(), new MapDeserializerDoubleAsIntFix())
                .create();
    }

    /**
     * volatile makes the fully built instance visible to threads that skip the lock on the fast
     * path.
     */
    private static volatile GsonProvider instance;

    private static final Object lock = new Object();

    public static GsonProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }
        }
        return instance;
    }

}
