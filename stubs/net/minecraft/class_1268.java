// Stand-in for Minecraft 1.21's Hand, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
