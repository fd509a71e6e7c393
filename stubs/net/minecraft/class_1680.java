// Stand-in for Minecraft 1.21's SnowballEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_1680 extends class_3857 {
    public class_1680(class_1937 world, class_1309 owner) {
        super(world, owner);
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8543;
    }
}
