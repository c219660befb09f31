/*
 * Base request whose @Key fields carry the standard query parameters alongside the JSON request it
 * extends. Subclasses pass the client, HTTP method, URI template, JSON body and response class
 * straight to the parent constructor. withParameter sets any other parameter through the parent's
 * set and casts the result back to this type so calls can be chained.
 */
package api.request;

import jsonrequest.JsonDataRequest;
import jsonrequest.JsonRequest;

import com.google.api.client.util.Key;

/**
 * Request that carries the standard query parameters alt, fields, key, oauth_token, prettyPrint, quotaUser and userIp.
 */
public abstract class AbstractStandardRequest extends JsonDataRequest {

    @Key
    private String alt;

    @Key
    private String fields;

    @Key
    private String key;

    /**
     * The field name differs from the wire name, so the key is spelled out as oauth_token.
     */
    @Key("oauth_token")
    private String oauthToken;

    @Key
    private Boolean prettyPrint;

    @Key
    private String quotaUser;

    @Key
    private String userIp;

    public AbstractStandardRequest(final JsonRequest client, final String requestMethod, final String uriTemplate, final Object jsonContent, final Class responseClass) {
        super(client, requestMethod, uriTemplate, jsonContent, responseClass);
    }

    @Override
    public final JsonRequest getAbstractGoogleClient() {
        return super.getAbstractGoogleClient();
    }

    public AbstractStandardRequest withParameter(String name, Object value) {
        return (AbstractStandardRequest) super.set(name, value);
    }
}
