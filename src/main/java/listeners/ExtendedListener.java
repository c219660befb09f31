/*
 * Adds no members to BaseListener; it only names a subtype of it.
 */
package listeners;

public interface ExtendedListener extends BaseListener {
}
