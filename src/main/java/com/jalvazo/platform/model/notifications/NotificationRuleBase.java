/*
 * Memberless abstract class; it cannot be instantiated, only extended.
 */
package com.jalvazo.platform.model.notifications;

public abstract class NotificationRuleBase {}
