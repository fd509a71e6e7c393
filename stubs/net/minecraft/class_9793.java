// Stand-in for Minecraft 1.21's JukeboxPlayableComponent, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_9793(class_2960 song) {
}
