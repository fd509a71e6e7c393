// Stand-in for Minecraft 1.21's SpriteProvider, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_4002 {
    class_1058 method_18138(int age, int maxAge);
}
