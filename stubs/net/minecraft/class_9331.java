// Stand-in for Minecraft 1.21's ComponentType, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    public class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
