// Stand-in for Minecraft 1.21's ActionResult, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_21466,
    field_5811,
    field_5814
}
