// Stand-in for Minecraft 1.21's FlyingItemEntityRenderer (draws nothing), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    public class_953(class_5617.class_5618 context) {
        super(context);
    }
}
