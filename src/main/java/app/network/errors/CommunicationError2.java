/*
 * Abstract layer between CommunicationError and the connection errors, with no members of its own.
 */
package app.network.errors;

public abstract class CommunicationError2 extends CommunicationError {
}
