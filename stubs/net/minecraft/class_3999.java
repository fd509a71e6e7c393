// Stand-in for Minecraft 1.21's ParticleTextureSheet, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public enum class_3999 {
    field_17829
}
