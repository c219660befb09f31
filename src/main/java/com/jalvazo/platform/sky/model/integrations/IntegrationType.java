/*
 * Lists eleven integration kinds as plain enum constants with no extra data.
 */
package com.jalvazo.platform.sky.model.integrations;

public enum IntegrationType {
    SLACK, AMAZON_ALEXA, GOOGLE_ASSISTANT, HOME_ASSISTANT, IFTTT, JALVAZO_TIME, JALVAZO_SKY, JALVAZO_SMILE, HOMEY, RAZER_CHROMA, SCREEN_MIRROR
}
