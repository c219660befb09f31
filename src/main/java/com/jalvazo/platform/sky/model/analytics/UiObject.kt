/*
 * Defines the kinds of UI element an analytics event can target. Each subclass builds itemId from
 * its name plus a kind suffix, so Button("Save") gives "Save button".
 */
package com.jalvazo.platform.sky.model.analytics

sealed class UiObject(
    val itemId: String
) {
    data class Card(val name: String) : UiObject("$name card")
    /**
     * Content is the only kind without a suffix, so its itemId equals its name.
     */
    data class Content(val name: String) : UiObject(name)
    data class Item(val name: String) : UiObject("$name item")
    data class Button(val name: String) : UiObject("$name button")
    data class Link(val name: String) : UiObject("$name link")
    data class Action(val name: String) : UiObject("$name action")
    data class Drawer(val name: String) : UiObject("$name drawer")
    data class Setting(val name: String) : UiObject("$name setting")

    /**
     * Because this is final, the data subclasses do not generate their own toString, so printing
     * any of them yields itemId.
     */
    final override fun toString(): String {
        return itemId
    }
}
