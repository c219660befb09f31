/*
 * Builds a map from Class to provider out of a set of bindings when constructed. Each binding's
 * Provider is stored under its Class.
 */
package app.registry;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProviderRegistry {

    private final Map bindings = new HashMap();

    public ProviderRegistry(Set set) {
        Iterator it = set.iterator();
        while (it.hasNext()) {
            // Every element must be a ProviderBinding, or the cast throws ClassCastException.
            ProviderBinding binding = (ProviderBinding) it.next();
            // HashMap.put replaces any earlier entry, so when two bindings share a type the one
            // iterated last wins. Which one that is depends on the set's iteration order.
            bindings.put(binding.getType(), binding.getFactory());
        }
    }

    public static class ProviderBinding {
        private final Class type;
        private final Provider factory;

        public ProviderBinding(Class type, Provider factory) {
            this.type = type;
            this.factory = factory;
        }

        final Provider getFactory() {
            return this.factory;
        }

        final Class getType() {
            return this.type;
        }
    }
}
