// Stand-in for Minecraft 1.21's ServerStatHandler, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3442 {
    final Map<class_3445<?>, Integer> values = new HashMap<>();

    public <T> int method_15025(class_3448<T> type, T key) {
        return values.getOrDefault(type.method_14956(key), 0);
    }
}
