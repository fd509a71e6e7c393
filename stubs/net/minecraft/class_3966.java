// Stand-in for Minecraft 1.21's EntityHitResult, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_3966 extends class_239 {
    /** The mod reads nothing of the entity that was hit. */
    public class_3966(class_1297 entity) {
    }
}
