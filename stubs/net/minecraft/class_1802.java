// Stand-in for Minecraft 1.21's Items (the vanilla items the mod names, registered under their minecraft: ids), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 field_8399 = register("crossbow", new class_1764(new class_1792.class_1793().method_7895(465)));
    public static final class_1792 field_8639 = register("firework_rocket", new class_1781(new class_1792.class_1793()));
    public static final class_1792 field_8687 = register("emerald", new class_1792(new class_1792.class_1793()));
    /**
     * Egg, ender pearl, experience bottle, both potions and snowball are plain items here, while
     * the game gives each its own item class, which throws the projectile on use.
     */
    public static final class_1792 field_8803 = register("egg", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8287 = register("experience_bottle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8436 = register("splash_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8150 = register("lingering_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8543 = register("snowball", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_38746 = register("echo_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8623 = register("music_disc_chirp", new class_1792(new class_1792.class_1793().method_7889(1)
            .method_57349(class_9334.field_52175, new class_9793(class_2960.method_60656("chirp")))));

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), item);
    }
}
