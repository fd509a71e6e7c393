// Stand-in for Minecraft 1.21's SoundEvent, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public record class_3414(class_2960 id) {
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id);
    }
}
