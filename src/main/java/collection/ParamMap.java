package collection;

import java.util.LinkedHashMap;

/** The map the settings code builds values in; keeps the order entries were put in. */
public class ParamMap<K, V> extends LinkedHashMap<K, V> {
    public ParamMap() {
    }

    public ParamMap(int capacity) {
        super(capacity);
    }
}
