// Stand-in for Minecraft 1.21's LootPoolEntry, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_79 {
    public abstract static class class_80 {
        public abstract class_79 build();
    }
}
