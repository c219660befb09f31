/*
 * Declares an empty abstract base type that has no members and no behavior.
 */
package com.jalvazo.platform.devicewidget.config.twitter;

public abstract class TwitterConfigBase {

}
