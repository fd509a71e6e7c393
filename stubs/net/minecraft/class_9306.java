// Stand-in for Minecraft 1.21's TradedItem, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_9306(class_1792 item, int count) {
}
