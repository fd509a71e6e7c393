// Stand-in for Minecraft 1.21's DataComponentTypes, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_9334 {
    public static final class_9331<Integer> field_50071 = new class_9331<>("max_stack_size");
    public static final class_9331<Integer> field_50072 = new class_9331<>("max_damage");
    public static final class_9331<Integer> field_49629 = new class_9331<>("damage");
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
    public static final class_9331<class_9304> field_49633 = new class_9331<>("enchantments");
    public static final class_9331<class_9278> field_49649 = new class_9331<>("charged_projectiles");
    public static final class_9331<class_9793> field_52175 = new class_9331<>("jukebox_playable");
}
