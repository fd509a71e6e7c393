// Stand-in for Minecraft 1.21's ClientWorld, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(long seed) {
        super(true, seed);
    }
}
