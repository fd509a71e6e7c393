// Stand-in for Minecraft 1.21's Criteria, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_174 {
    public static final class_2123 field_1196 = new class_2123();
}
