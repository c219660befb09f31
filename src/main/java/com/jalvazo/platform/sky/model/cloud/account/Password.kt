/*
 * Wraps a password string and checks it against a series of rules in a fixed order. validate
 * returns the first rule that fails as a ValidationResult, and isValid is true only when no rule
 * fails.
 */
package com.jalvazo.platform.sky.model.cloud.account

import com.jalvazo.platform.sky.model.cloud.account.Password.ValidationResult.*

data class Password(private val password: String) {

  val isEmpty: Boolean
    get() = password.length == 0

  val isNotEmpty: Boolean
    get() = password.length > 0

  val isValid: Boolean
    get() = validate() == VALID

  // Order matters: "abc" yields INVALID_TOO_SHORT rather than INVALID_MISSING_NUMBER, because
  // length is tested before content.
  fun validate(): ValidationResult {
    return when {

      password.isEmpty() -> INVALID_IS_EMPTY

      password.length < MIN_PASS_LENGTH -> INVALID_TOO_SHORT

      password.firstOrNull { it.isLetter() } == null -> INVALID_MISSING_LETTER

      password.firstOrNull { it.isDigit() } == null -> INVALID_MISSING_NUMBER

      // For example, "abcdefg1" passes every earlier rule but fails here, since none of its
      // letters is uppercase.
      password.firstOrNull { it.isLetter() && it.isUpperCase() } == null -> INVALID_MISSING_UPPERCASE

      else -> VALID

    }
  }

  override fun toString(): String = password

  enum class ValidationResult {
    VALID,
    INVALID_IS_EMPTY,
    INVALID_TOO_SHORT,
    INVALID_MISSING_LETTER,
    INVALID_MISSING_NUMBER,
    INVALID_MISSING_UPPERCASE
  }

  companion object {

    const val MIN_PASS_LENGTH = 8

  }

}
