// Stand-in for Minecraft 1.21's TooltipType, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;
    class_1836 field_41071 = () -> true;

    boolean method_8035();
}
