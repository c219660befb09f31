/*
 * Abstract base with only a public no-argument constructor and no members.
 */
package com.jalvazo.platform.ui;

public abstract class EmptyBase {
    public EmptyBase() {
    }
}
