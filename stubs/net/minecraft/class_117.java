// Stand-in for Minecraft 1.21's LootFunction, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_117 {
    @FunctionalInterface
    interface class_118 {
        class_117 method_515();
    }
}
