// Stand-in for Minecraft 1.21's Formatting, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public enum class_124 {
    field_1080
}
