package collection;

import java.util.HashMap;

/** A keyed cache (URIs by string, frame ids by position); plain map behaviour. */
public class ConnectionHelper<K, V> extends HashMap<K, V> {
    public ConnectionHelper() {
    }

    public ConnectionHelper(int capacity) {
        super(capacity);
    }
}
