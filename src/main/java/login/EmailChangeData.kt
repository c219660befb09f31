package login

/**
 * The e-mail typed on the login screen, handed to the reset-password screen.
 */
data class EmailChangeData(val email: String)
