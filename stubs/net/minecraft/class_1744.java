// Stand-in for Minecraft 1.21's ArrowItem, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1744 extends class_1792 {
    public class_1744(class_1793 settings) {
        super(settings);
    }

    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter, @Nullable class_1799 shotFrom) {
        return new class_1667(world, shooter, stack.method_46651(1), shotFrom);
    }
}
