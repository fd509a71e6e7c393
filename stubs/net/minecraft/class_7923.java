// Stand-in for Minecraft 1.21's Registries, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
}
