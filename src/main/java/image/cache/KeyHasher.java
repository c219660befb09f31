/*
 * Single-method contract that maps an object to an int hash.
 */
package image.cache;

public interface KeyHasher {
    int hash(Object obj);
}
