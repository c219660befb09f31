/*
 * Package-private abstract class with no members, so it cannot be instantiated.
 */
package app.util.io;

abstract class FileHelpers {

}
