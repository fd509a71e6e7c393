// Stand-in for Minecraft 1.21's ArrowEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1667 extends class_1665 {
    public class_1667(class_1937 world, class_1309 owner, class_1799 stack, @Nullable class_1799 shotFrom) {
        super(null, owner, world, stack, shotFrom);
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8107);
    }
}
