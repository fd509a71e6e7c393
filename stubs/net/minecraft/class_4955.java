// Stand-in for Minecraft 1.21's sprite particle base that takes a velocity (the parent of EchoBreakParticle), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_4955 extends class_4003 {
    protected class_4955(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}
