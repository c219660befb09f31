package util.suspend

/**
 * Base of the cloud storage's data-access use cases that hand out what the local store holds.
 */
abstract class SuspendDao
