// Stand-in for Minecraft 1.21's DamageSource, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_1282(String type, class_1297 attacker) {
}
