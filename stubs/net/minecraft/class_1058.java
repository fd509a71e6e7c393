// Stand-in for Minecraft 1.21's Sprite, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_1058(class_2960 id) {
}
