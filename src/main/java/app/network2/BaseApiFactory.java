package app.network2;

import retrofit2.Retrofit;

import Rb.DefaultConstructorMarker;
import Rb.Intrinsics;

import android.content.Context;

import app.network.RetrofitFactory;

import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import kotlin.NoWhenBranchMatchedException;

import net.landevex.BasicAuthCredentials;

/**
 * Base for API factories. It builds a service of the requested interface type for the target
 * described by an ApiRequest.
 */
public abstract class BaseApiFactory {
    private final Context context;

    public BaseApiFactory(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
    }

    /**
     * A null cloud yields null credentials, and a JALVAZO_CLOUD request cannot carry null
     * credentials.
     */
    public final BasicAuthCredentials toCredentials(DtoCloud dtoCloud) {
        if (dtoCloud != null) {
            return new BasicAuthCredentials(dtoCloud.getUsername(), dtoCloud.getPassword());
        }
        return null;
    }

    /**
     * Which fields must be set depends on type. DEVICE and DEVICE_WITHOUT_AUTH need a device, and
     * JALVAZO_CLOUD needs credentials. CUSTOM_URL needs a URL, while JALVAZO_CLOUD_WITHOUT_AUTH
     * accepts a null URL.
     */
    public static final class ApiRequest {
        private final BasicAuthCredentials credentials;
        private final DtoNetworkDevice device;
        private final String url;
        private final RequestType type;

        public ApiRequest(RequestType requestType, DtoNetworkDevice dtoNetworkDevice, BasicAuthCredentials basicAuthCredentials, String str) {
            Intrinsics.f(requestType, "type");
            this.type = requestType;
            this.device = dtoNetworkDevice;
            this.credentials = basicAuthCredentials;
            this.url = str;
        }

        public enum RequestType {
            DEVICE,
            DEVICE_WITHOUT_AUTH,
            JALVAZO_CLOUD,
            JALVAZO_CLOUD_WITHOUT_AUTH,
            CUSTOM_URL
        }

        public final BasicAuthCredentials getCredentials() {
            return this.credentials;
        }

        public final String getUrl() {
            return this.url;
        }

        public final DtoNetworkDevice getDevice() {
            return this.device;
        }

        public final RequestType getType() {
            return this.type;
        }

        /**
         * Each set mask bit replaces an argument with null: 2 for the device, 4 for credentials, 8
         * for the URL. For example, mask 14 keeps only the type, which has no default.
         */
        public ApiRequest(RequestType requestType, DtoNetworkDevice dtoNetworkDevice, BasicAuthCredentials basicAuthCredentials, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(requestType, (i & 2) != 0 ? null : dtoNetworkDevice, (i & 4) != 0 ? null : basicAuthCredentials, (i & 8) != 0 ? null : str);
        }
    }

    protected final Object createApi(Class cls, ApiRequest apiRequest) {
        RetrofitFactory retrofitFactory;
        Retrofit createForDeviceWithAuth;
        Intrinsics.f(cls, "api");
        Intrinsics.f(apiRequest, "dtoWrapper");
        switch (apiRequest.getType()) {
            case DEVICE:
                RetrofitFactory retrofitFactory2 = RetrofitFactory.INSTANCE;
                Context context = this.context;
                DtoNetworkDevice device = apiRequest.getDevice();
                // Both device types require the request to carry a device.
                Intrinsics.c(device);
                createForDeviceWithAuth = retrofitFactory2.createForDeviceWithAuth(context, device);
                break;
            case DEVICE_WITHOUT_AUTH:
                RetrofitFactory retrofitFactory3 = RetrofitFactory.INSTANCE;
                Context context2 = this.context;
                DtoNetworkDevice device2 = apiRequest.getDevice();
                Intrinsics.c(device2);
                createForDeviceWithAuth = retrofitFactory3.createForDevice(context2, device2);
                break;
            case JALVAZO_CLOUD:
                retrofitFactory = RetrofitFactory.INSTANCE;
                Context context3 = this.context;
                String url = apiRequest.getUrl();
                BasicAuthCredentials credentials = apiRequest.getCredentials();
                Intrinsics.c(credentials);
                // The URL is passed as given and may be null here. Only the credentials are
                // required.
                createForDeviceWithAuth = retrofitFactory.createWithAuth(context3, url, credentials);
                break;
            case CUSTOM_URL:
                RetrofitFactory retrofitFactory4 = RetrofitFactory.INSTANCE;
                Context context4 = this.context;
                String url2 = apiRequest.getUrl();
                // A custom URL request must supply its URL.
                Intrinsics.c(url2);
                createForDeviceWithAuth = retrofitFactory4.createForUrl(context4, url2);
                break;
            case JALVAZO_CLOUD_WITHOUT_AUTH:
                // The URL may be null for this type, unlike CUSTOM_URL.
                createForDeviceWithAuth = RetrofitFactory.INSTANCE.createForDefaultUrl(this.context, apiRequest.getUrl());
                break;
            default:
                // Every current enum constant has a branch. This throw is reached only if a
                // constant is added without one.
                throw new NoWhenBranchMatchedException();
        }
        Object t = createForDeviceWithAuth.b(cls);
        Intrinsics.e(t, "{\n                Networ\u2026create(api)\n            }");
        return t;
    }
}
