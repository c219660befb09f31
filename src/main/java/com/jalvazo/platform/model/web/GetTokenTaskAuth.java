/*
 * Offers two options, in the body or in the headers, and ALL_OPTS is an EnumSet holding both
 * constants.
 */
package com.jalvazo.platform.model.web;

import java.util.EnumSet;

public enum GetTokenTaskAuth {

    GET_TOKEN_AUTH_IN_BODY,
    GET_TOKEN_AUTH_IN_HEADERS;

    public static final EnumSet<GetTokenTaskAuth> ALL_OPTS = EnumSet.allOf(GetTokenTaskAuth.class);

}
