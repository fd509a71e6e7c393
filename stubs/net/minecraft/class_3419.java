// Stand-in for Minecraft 1.21's SoundCategory, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public enum class_3419 {
    field_15248,
    field_15251
}
