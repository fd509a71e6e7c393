// Stand-in for Minecraft 1.21's EntityRendererFactory, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> method_32166(class_5618 context);

    class class_5618 {
    }
}
