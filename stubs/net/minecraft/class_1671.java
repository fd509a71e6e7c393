// Stand-in for Minecraft 1.21's FireworkRocketEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_1671 extends class_1676 implements class_3856 {
    private final class_1799 stack;

    public class_1671(class_1937 world, class_1799 stack, class_1297 entity, double x, double y, double z, boolean shotAtAngle) {
        super(null, world);
        this.stack = stack.method_7972();
        method_7432(entity);
        method_5814(x, y, z);
    }

    @Override
    public class_1799 method_7495() {
        return stack;
    }
}
