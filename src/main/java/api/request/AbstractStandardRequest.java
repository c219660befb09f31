package api.request;

import jsonrequest.b_2;

import com.google.api.client.util.Key;

/**
 * Request that carries the standard query parameters alt, fields, key, oauth_token, prettyPrint, quotaUser and userIp.
 */
public abstract class AbstractStandardRequest extends b_2 {

    @Key
    private String alt;

    @Key
    private String fields;

    @Key
    private String key;

    /**
     * Sent under the query name oauth_token, not the field name.
     */
    @Key("oauth_token")
    private String oauthToken;

    @Key
    private Boolean prettyPrint;

    @Key
    private String quotaUser;

    @Key
    private String userIp;

    public AbstractStandardRequest(final RequestClient client, final String requestMethod, final String uriTemplate, final Object jsonContent, final Class responseClass) {
        super(client, requestMethod, uriTemplate, jsonContent, responseClass);
    }

    @Override
    public final RequestClient H() {
        return (RequestClient) super.H();
    }

    public AbstractStandardRequest withParameter(String name, Object value) {
        return (AbstractStandardRequest) super.v(name, value);
    }
}
