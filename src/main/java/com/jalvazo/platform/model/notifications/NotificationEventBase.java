/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package com.jalvazo.platform.model.notifications;

public abstract class NotificationEventBase {}
