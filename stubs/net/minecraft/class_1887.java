// Stand-in for Minecraft 1.21's Enchantment (data in 1.21; the stand-in needs no values), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_1887 {
}
