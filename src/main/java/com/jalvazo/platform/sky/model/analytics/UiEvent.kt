/*
 * Pairs the UI object being tracked with the action performed on it.
 */
package com.jalvazo.platform.sky.model.analytics

data class UiEvent(
    val uiObject: UiObject,
    val uiAction: UiAction
)
