/*
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package com.jalvazo.platform.model.device;

public abstract class DeviceConfigBase
{
}
