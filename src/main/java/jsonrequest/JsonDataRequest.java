package jsonrequest;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.json.JsonHttpContent;

/**
 * A request that specify the data object for POST and PUT request.
 *
 */
public abstract class JsonDataRequest extends AbstractGoogleClientRequest
{
    private final Object data;

    /**
     * Creates the JsonDataRequest by specifying the HTTP method, URL, the data object, and the response class to
     * parse. A non-null data object becomes the request content, with "data" passed on when the client's keys are
     * not empty.
     *
     * @param pJsonRequest    the client this request is based on.
     * @param pRestMethod    the HTTP method to use.
     * @param pUriTemplate   the path to add to the base URL to specify a specific resource.
     * @param pDataObject    the data object to be set in the request.
     * @param pResponseClass the response class instancing that receive the JSON response for this request.
     */
    protected JsonDataRequest(JsonRequest pJsonRequest, String pRestMethod, String pUriTemplate, Object pDataObject, Class pResponseClass)
    {
        super(pJsonRequest,
            pRestMethod,
            pUriTemplate,
            pDataObject != null ? new JsonHttpContent(pJsonRequest.getSettings(), pDataObject).setWrapperKey(!pJsonRequest.getObjectParser().getWrapperKeys().isEmpty() ? "data" : null) : null,
            pResponseClass);
        // Keeps the caller's object as given, not the wrapped content.
        this.data = pDataObject;
    }

    /**
     * Return the client defined for this request.
     */
    @Override
    public JsonRequest getAbstractGoogleClient()
    {
        return (JsonRequest) super.getAbstractGoogleClient();
    }

    /**
     * Creates the exception for an error response, using the client's settings.
     *
     * @param pHttpResponse the response when the exception occurred.
     * @return the exception.
     */
    @Override
    protected GoogleJsonResponseException newExceptionOnError(com.google.api.client.http.HttpResponse pHttpResponse)
    {
        // Error responses are handled with the same settings as the client.
        return GoogleJsonResponseException.from(getAbstractGoogleClient().getSettings(), pHttpResponse);
    }

    /**
     * Sets the named parameter on this request.
     *
     * @param name the name of the parameter.
     * @param value the value of the parameter.
     */
    @Override
    public JsonDataRequest set(String name, Object value)
    {
        // Delegates to the superclass and narrows the return type so chained calls keep this type.
        return (JsonDataRequest) super.set(name, value);
    }
}
