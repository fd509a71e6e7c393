// Stand-in for Minecraft 1.21's PersistentProjectileEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1665 extends class_1676 {
    public class_1666 field_7572 = class_1666.field_7592;
    private class_1799 stack;
    private byte pierceLevel;
    private boolean critical;
    private class_3414 sound;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
        this.stack = method_57314();
    }

    /**
     * This stub ignores shotFrom, while the game's class keeps a copy of that weapon stack on the
     * projectile.
     */
    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, @Nullable class_1799 shotFrom) {
        this(type, world);
        this.stack = stack.method_7972();
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
    }

    /** A player's projectile may be picked up. */
    @Override
    public void method_7432(class_1297 owner) {
        super.method_7432(owner);
        if (owner instanceof class_1657) {
            field_7572 = class_1666.field_7593;
        }
    }

    protected abstract class_1799 method_57314();

    public class_1799 method_54759() {
        return stack;
    }

    protected class_1799 method_7445() {
        return stack.method_7972();
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public void method_7444(class_3414 sound) {
        this.sound = sound;
    }

    public void method_7451(byte level) {
        this.pierceLevel = level;
    }

    public byte method_7447() {
        return pierceLevel;
    }

    public enum class_1666 {
        field_7592,
        field_7593,
        field_7594
    }
}
