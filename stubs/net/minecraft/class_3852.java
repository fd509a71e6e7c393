// Stand-in for Minecraft 1.21's VillagerProfession, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_3852(String id) {
    public static final class_3852 field_17058 = new class_3852("fletcher");
}
