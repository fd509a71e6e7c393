// Stand-in for Minecraft 1.21's SoundEvents (the sounds the mod plays), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14636 = of("item.crossbow.hit");
    public static final class_3414 field_15187 = of("item.crossbow.shoot");
    public static final class_3414 field_38830 = of("entity.warden.sonic_boom");
    public static final class_6880<class_3414> field_14765 = entry("item.crossbow.loading_start");
    public static final class_6880<class_3414> field_14860 = entry("item.crossbow.loading_middle");
    public static final class_6880<class_3414> field_14626 = entry("item.crossbow.loading_end");
    public static final class_6880<class_3414> field_15011 = entry("item.crossbow.quick_charge_1");
    public static final class_6880<class_3414> field_14916 = entry("item.crossbow.quick_charge_2");
    public static final class_6880<class_3414> field_15089 = entry("item.crossbow.quick_charge_3");

    private static class_3414 of(String path) {
        return class_3414.method_47908(class_2960.method_60656(path));
    }

    private static class_6880<class_3414> entry(String path) {
        return class_6880.method_40223(of(path));
    }
}
