// Stand-in for Minecraft 1.21's Registry, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map from id to value that refuses an id, or a value, registered twice. */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id) || registry.ids.containsKey(entry)) {
            throw new IllegalStateException("Registry already holds " + id);
        }
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public Iterable<class_2960> ids() {
        return byId.keySet();
    }
}
