/*
 * Two-method contract for turning strings into encrypted strings and back.
 */
package app.secure.strings;

public interface StringCipher {

    String decrypt(String str);

    String encrypt(String str);
}
