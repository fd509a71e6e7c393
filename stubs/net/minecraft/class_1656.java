// Stand-in for Minecraft 1.21's PlayerAbilities, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
