// Stand-in for Minecraft 1.21's Stat, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_3445<T>(class_3448<T> type, T value) {
}
