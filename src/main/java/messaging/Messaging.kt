package messaging

/** Push messaging switch, turned on by App at start-up. */
interface Messaging {
    var isEnabled: Boolean
}
