// Stand-in for Minecraft 1.21's ItemGroups (the keys of the tabs the mod fills), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_40202 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("combat"));
    public static final class_5321<class_1761> field_41062 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("ingredients"));
}
