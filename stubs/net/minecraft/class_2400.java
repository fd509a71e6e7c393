// Stand-in for Minecraft 1.21's SimpleParticleType, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) {
    }
}
