// Stand-in for Minecraft 1.21's ConstantLootNumberProvider, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_44(float value) implements class_5658 {
    public static class_44 method_32448(float value) {
        return new class_44(value);
    }
}
