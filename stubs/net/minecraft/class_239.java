// Stand-in for Minecraft 1.21's HitResult, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_239 {
}
