package com.jalvazo.platform.sky.model.websettings;

/** Provide type of the websettings input. */
public enum UserInputType {
	/**
	 * Declaration order sets each ordinal, so reordering changes ordinal() values.
	 */
	NUMBER,
	PASSWORD,
	TEXT
}
