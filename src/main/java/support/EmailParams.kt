package support

/** A support e-mail to hand to the user's mail app: recipient, subject and body. */
data class EmailParams(val to: String, val subject: String, val body: String)
