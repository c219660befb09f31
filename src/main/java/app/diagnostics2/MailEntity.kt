package app.diagnostics2

import android.net.Uri

/** A diagnostics e-mail to send: recipient, subject and the exported files to attach. */
data class MailEntity(val email: String, val subject: String, val attachments: List<Uri>)
