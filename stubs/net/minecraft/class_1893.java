// Stand-in for Minecraft 1.21's Enchantments (the keys of the vanilla enchantments the mod reads), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_1893 {
    public static final class_5321<class_1887> field_9098 = key("quick_charge");
    public static final class_5321<class_1887> field_9108 = key("multishot");
    public static final class_5321<class_1887> field_9132 = key("piercing");

    private static class_5321<class_1887> key(String path) {
        return class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(path));
    }
}
