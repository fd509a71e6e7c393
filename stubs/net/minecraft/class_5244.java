// Stand-in for Minecraft 1.21's ScreenTexts, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_41874 = class_2561.method_43470(" ");
}
