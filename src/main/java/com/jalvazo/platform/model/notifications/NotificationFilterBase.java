/*
 * Empty abstract class without members; it can only be subclassed.
 */
package com.jalvazo.platform.model.notifications;

public abstract class NotificationFilterBase {}
