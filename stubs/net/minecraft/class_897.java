// Stand-in for Minecraft 1.21's EntityRenderer (draws nothing), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }
}
