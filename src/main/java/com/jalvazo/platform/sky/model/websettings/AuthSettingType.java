/*
 * Enumerates three authentication setting kinds: Unknown, OAuth2 and OAuth2Ext.
 */
package com.jalvazo.platform.sky.model.websettings;

public enum AuthSettingType {
	Unknown, OAuth2, OAuth2Ext
}
