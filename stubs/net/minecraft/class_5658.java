// Stand-in for Minecraft 1.21's LootNumberProvider, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_5658 {
}
