// Stand-in for Minecraft 1.21's NbtComponent, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.function.Consumer;

/** Holds a compound that is never changed in place: apply works on a copy. */
public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_2487 method_57461() {
        return nbt.method_10553();
    }

    public class_9279 method_57451(Consumer<class_2487> modifier) {
        class_2487 copy = nbt.method_10553();
        modifier.accept(copy);
        return new class_9279(copy);
    }
}
