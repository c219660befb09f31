/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.jalvazo.platform.ui.widget;

public abstract class BaseWidgetStub
{
}
