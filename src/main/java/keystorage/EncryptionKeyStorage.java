package keystorage;

/** Where the key that encrypts stored values is kept; null until a key has been stored. */
public interface EncryptionKeyStorage {
    byte[] getEncryptionKey();

    void setEncryptionKey(byte[] key);
}
