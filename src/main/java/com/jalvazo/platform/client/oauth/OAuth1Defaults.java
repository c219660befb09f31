/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.jalvazo.platform.client.oauth;

public abstract class OAuth1Defaults {}
