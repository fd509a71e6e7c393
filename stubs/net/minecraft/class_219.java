// Stand-in for Minecraft 1.21's RandomChanceLootCondition, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_219(float chance) implements class_5341 {
    public static class_5341.class_5342 method_932(float chance) {
        return () -> new class_219(chance);
    }
}
