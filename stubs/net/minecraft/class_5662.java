// Stand-in for Minecraft 1.21's UniformLootNumberProvider, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_5662(float min, float max) implements class_5658 {
    public static class_5662 method_32462(float min, float max) {
        return new class_5662(min, max);
    }
}
