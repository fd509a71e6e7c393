// Stand-in for Minecraft 1.21's ItemConvertible, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
