// Stand-in for Minecraft 1.21's LootCondition, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_5341 {
    @FunctionalInterface
    interface class_5342 {
        class_5341 build();
    }
}
