/*
 * Abstract class with no members, serving only as a supertype.
 */
package com.jalvazo.platform.model.notifications;

public abstract class NotificationSourceBase {}
