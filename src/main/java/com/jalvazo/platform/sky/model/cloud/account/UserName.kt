/*
 * Wraps a user name and classifies it as valid, too short or too long, using length bounds
 * measured on the raw, untrimmed string.
 */
package com.jalvazo.platform.sky.model.cloud.account

import com.jalvazo.platform.sky.model.cloud.account.UserName.ValidationResult.*

data class UserName(private val name: String) {

  companion object {
    const val USER_NAME_MIN_LENGTH = 1
    const val USER_NAME_MAX_LENGTH = 30
  }

  val isValid: Boolean
    get() = validate() == VALID

  override fun toString(): String = name

  fun validate(): ValidationResult {
    return when {
      // Whitespace-only names such as three spaces count as too short, even though their length
      // meets the minimum.
      name.isBlank() -> INVALID_TOO_SHORT
      name.length < USER_NAME_MIN_LENGTH -> INVALID_TOO_SHORT
      // Surrounding spaces count toward the length, so a 30-character name is VALID and a
      // 31-character name is INVALID_TOO_LONG.
      name.length <= USER_NAME_MAX_LENGTH -> VALID
      else -> INVALID_TOO_LONG
    }
  }

  enum class ValidationResult {
    VALID,
    INVALID_TOO_SHORT,
    INVALID_TOO_LONG
  }

}
