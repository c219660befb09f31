/*
 * Empty abstract type with no fields or methods to inherit.
 */
package com.jalvazo.platform.model.notifications;

public abstract class NotificationSettingsBase {}
