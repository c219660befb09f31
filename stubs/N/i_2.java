// Stands for androidx.collection.ArrayMap (shrunk name): used as a map (get, put) and built empty or with a capacity.
package N;

public class i_2<K, V> extends androidx.collection.ArrayMap<K, V> {
    public i_2() {}

    public i_2(int capacity) {
        super(capacity);
    }
}
