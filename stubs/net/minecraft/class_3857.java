// Stand-in for Minecraft 1.21's ThrownItemEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
    private class_1799 stack;

    protected class_3857(class_1937 world, class_1309 owner) {
        super(null, world);
        method_7432(owner);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        this.stack = new class_1799(method_16942());
    }

    protected abstract class_1792 method_16942();

    public void method_16940(class_1799 stack) {
        this.stack = stack.method_46651(1);
    }

    @Override
    public class_1799 method_7495() {
        return stack;
    }
}
