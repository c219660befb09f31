// Stands for the HTTP logging library's interceptor: logs each response's method, URL and status.
package logging;

import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseInterceptor;

public class HttpInterceptor implements HttpResponseInterceptor {
    private final LogFactory factory;

    public HttpInterceptor(LogFactory factory) {
        this.factory = factory;
    }

    @Override
    public void interceptResponse(HttpResponse response) {
        factory.getLogger("HttpInterceptor").info(response.getRequest().getRequestMethod() + " "
                + response.getRequest().getUrl() + " " + response.getStatusCode());
    }
}
