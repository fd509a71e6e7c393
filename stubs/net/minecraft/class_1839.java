// Stand-in for Minecraft 1.21's UseAction, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public enum class_1839 {
    field_8952,
    field_8947
}
