package app.util2;

import com.jalvazo.platform.client.oauth2.OAuth2Params;

/**
 * Library-specific utility for handling oauth scopes.
 */
public abstract class OAuthScopeChecker
{
    /**
     * @return true if the oauth scope has the requested scope
     */
    public static boolean hasScope(final OAuth2Params oAuth2Params,
                                               final String scopeName)
    {
        // scopeName is matched as a plain substring anywhere in the authorization URL, including
        // inside a longer scope name.
        final String scope = oAuth2Params.getAuthorizationUrl();
        return scope.contains(scopeName);
    }
}
