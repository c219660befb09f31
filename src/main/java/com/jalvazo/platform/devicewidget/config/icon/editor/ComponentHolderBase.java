/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

public abstract class ComponentHolderBase {
}
