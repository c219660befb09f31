/*
 * Abstract class with no members, placing no requirements on subclasses.
 */
package com.jalvazo.platform.model.local;

public abstract class LocalModelBase {
}
