// Stand-in for Minecraft 1.21's RegistryKeys, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.method_29180(class_2960.method_60656("enchantment"));
    public static final class_5321<class_2378<class_52>> field_50079 = class_5321.method_29180(class_2960.method_60656("loot_table"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60656("item_group"));
}
