package app.jalvazo.net;

import android.content.Context;

import com.google.api.client.http.u_2;

public final class RequestFactoryHolder {

    private static final Object LOCK = new Object();

    private static volatile RequestFactoryHolder instance;

    private final u_2 factory;

    public static RequestFactoryHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RequestFactoryHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private RequestFactoryHolder(Context context) {
        factory = RequestFactoryProvider.getFactory(
                context,
                /* type= */ 1,
                /* verifierType= */ 1);
    }

    public u_2 getFactory() {
        return factory;
    }

    public u_2 getDefaultFactory() {
        return getFactory();
    }

    public u_2 getStreamFactory() {
        return getFactory();
    }

    public u_2 getLongFactory() {
        return getFactory();
    }
}
