/*
 * Declares an empty abstract class with no declared members of its own.
 */
package com.jalvazo.platform.model.web;

public abstract class WebPlaceholderC
{
}
