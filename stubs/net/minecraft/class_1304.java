// Stand-in for Minecraft 1.21's EquipmentSlot, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public enum class_1304 {
    field_6173,
    field_6171
}
