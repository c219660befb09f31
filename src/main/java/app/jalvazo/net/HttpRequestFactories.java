package app.jalvazo.net;

import android.content.Context;

import com.google.api.client.http.o;
import com.google.api.client.http.p_2;
import com.google.api.client.http.q_2;

import logging.HttpInterceptor;
import logging.LogFactory;
import logging.impl.DefaultLogFactory;

public final class HttpRequestFactories {

    private static final Object LOCK = new Object();

    private static HttpRequestFactories instance;

    public static final LogFactory loggerFactory = new DefaultLogFactory();

    private final p_2 primaryFactory;
    private final p_2 shortFactory;
    private final p_2 longFactory;

    public static HttpRequestFactories getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HttpRequestFactories(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private HttpRequestFactories(Context context) {
        final q_2 initializer = new q_2() {
            @Override
            public void c(o request) {
                request.s(RequestTimeout.DEFAULT.timeout);
                request.x(new HttpInterceptor(loggerFactory));
            }
        };
        primaryFactory = RequestFactoryHolder.getInstance(context).getDefaultFactory().d(initializer);
        longFactory = RequestFactoryHolder.getInstance(context).getLongFactory().d(initializer);
        shortFactory = RequestFactoryHolder.getInstance(context).getStreamFactory().d(initializer);
    }

    public p_2 getPrimaryFactory() {
        return primaryFactory;
    }

    public p_2 getLongFactory() {
        return longFactory;
    }
}
