/*
 * Empty abstract type that declares no fields or methods for subclasses.
 */
package com.jalvazo.platform.client.facebook;

public abstract class GraphDataBase {
}
