/*
 * Turns a challenge type string into an enum value, then picks the Fragment shown for that
 * challenge or for its error.
 */
package com.jalvazo.platform.sky.ui.setup.model

import androidx.fragment.app.Fragment
import com.jalvazo.platform.sky.model.device.Product
import ui.challenge.ChallengeErrorFragment
import ui.challenge.ColorPickerFragment

enum class ChallengeType {
    NONE,
    TAP_ON_DEVICE_CHALLENGE,
    PRESS_KEY_CHALLENGE,
    PICK_COLOR;
    
    companion object {
        const val CHALLENGE_PARAMETERS = "CHALLENGE_PARAMETERS"
        
        fun fromString(type: String): ChallengeType {
            // Matching is exact: "tap_shape", "code" and "auto_accept" all give
            // TAP_ON_DEVICE_CHALLENGE. Any other string, including a case variant such as
            // "Press_Key", gives NONE.
            val challengeType = when (type) {
                "tap_shape" -> TAP_ON_DEVICE_CHALLENGE
                "press_key" -> PRESS_KEY_CHALLENGE
                "code" -> TAP_ON_DEVICE_CHALLENGE
                "auto_accept" -> TAP_ON_DEVICE_CHALLENGE
                "pick_color" -> PICK_COLOR
                else -> NONE
                
            }
            return challengeType
        }
        
        /**
         * Only PICK_COLOR passes params on, to ColorPickerFragment. Every other type, NONE
         * included, gets a ChallengeErrorFragment, and params is ignored.
         */
        fun getChallengeErrorFragment(product: Product?, type: ChallengeType, error: ChallengeError, params: ChallengeErrorParams? = null): Fragment {
            return when (type) {
                TAP_ON_DEVICE_CHALLENGE -> { ChallengeErrorFragment(product, error) }
                PRESS_KEY_CHALLENGE -> { ChallengeErrorFragment(product, error) }
                PICK_COLOR -> { ColorPickerFragment(product, error, params) }
                else -> {
                    ChallengeErrorFragment(product, error)
                }
            }
        }
        
        /**
         * Trace: fromString("pick_color") gives PICK_COLOR, which opens the colorpicker
         * ChallengeFragment, not the one used for tap and key. NONE gets an error fragment with
         * ChallengeError.UNKNOWN instead of a challenge screen.
         */
        fun getChallengeFragment(product: Product?, type: ChallengeType): Fragment {
            return when (type) {
                TAP_ON_DEVICE_CHALLENGE -> { app.ui.challenge.ChallengeFragment(product) }
                PRESS_KEY_CHALLENGE -> { app.ui.challenge.ChallengeFragment(product) }
                PICK_COLOR -> { app.sky.colorpicker.ChallengeFragment(product) }
                else -> {
                    ChallengeErrorFragment(product, ChallengeError.UNKNOWN)
                }
            }
        }
        
    }
}
