// Stand-in for Minecraft 1.21's ParticleFactory, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 method_3090(T type, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
}
