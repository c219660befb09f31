/*
 * Wraps an address string, which can be reassigned, and checks it against a local-part@domain
 * pattern that needs at least one dot-separated domain label.
 */
package com.jalvazo.platform.sky.model.cloud.account

data class Email(var email: String) {

  companion object {

    private val EMAIL_ADDRESS = (
      "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
          "\\@" +
          "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
          "(" +
          "\\." +
          "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
          ")+").toRegex()

  }

  /**
   * matches requires the entire string to fit the pattern, so leading or trailing spaces make the
   * address invalid.
   */
  val isValid: Boolean
    get() = EMAIL_ADDRESS.matches(email)

  val isInvalid: Boolean
    get() = !isValid

  override fun toString(): String = email

}
