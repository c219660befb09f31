/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.jalvazo.platform.devicewidget.config.auth;

public abstract class AbstractAuthBase {
}
