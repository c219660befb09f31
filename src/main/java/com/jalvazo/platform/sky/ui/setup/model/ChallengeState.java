/*
 * Lists the states a setup challenge can be in, each paired with a lowercase hyphenated string
 * that getValue returns.
 */
package com.jalvazo.platform.sky.ui.setup.model;

/**
 * Possible states of a setup challenge.
 */
public enum ChallengeState {
    NOT_STARTED("not-started"),
    IN_PROGRESS("in-progress"),
    EXPIRED("expired"),
    CANCELED("canceled"),
    RESOLVED("resolved");

    private final String value;

    ChallengeState(String valueEnum) {
        this.value = valueEnum;
    }

    public final String getValue() {
        return value;
    }
}
