// Stand-in for Minecraft 1.21's NbtCompound (ints only, the one kind the mod stores), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Integer> ints = new HashMap<>();

    public int method_10550(String key) {
        return ints.getOrDefault(key, 0);
    }

    public void method_10569(String key, int value) {
        ints.put(key, value);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.ints.putAll(ints);
        return copy;
    }

    @Override
    public String toString() {
        return ints.toString();
    }
}
