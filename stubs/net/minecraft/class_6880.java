// Stand-in for Minecraft 1.21's RegistryEntry, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.Objects;

public interface class_6880<T> {
    T comp_349();

    boolean method_40225(class_5321<T> key);

    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    /** An entry that stands for its value alone and matches no key. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override
        public boolean method_40225(class_5321<T> key) {
            return false;
        }
    }

    /** An entry registered under a key. */
    record class_6883<T>(class_5321<T> key, T comp_349) implements class_6880<T> {
        @Override
        public boolean method_40225(class_5321<T> other) {
            return Objects.equals(key, other);
        }
    }
}
