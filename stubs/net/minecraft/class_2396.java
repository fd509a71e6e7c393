// Stand-in for Minecraft 1.21's ParticleType, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41180.method_10221(this));
    }
}
