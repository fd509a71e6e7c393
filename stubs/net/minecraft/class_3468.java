// Stand-in for Minecraft 1.21's Stats, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_3468 {
    public static final class_3448<class_1792> field_15372 = new class_3448<>();
}
