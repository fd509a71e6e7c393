// Stand-in for Minecraft 1.21's PlayerEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.function.Predicate;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();

    public class_1657(class_1937 world) {
        super(null, world);
    }

    @Override
    protected float getEyeHeight() {
        return 1.62F;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.field_7547.get(inventory.field_7545) : inventory.field_7544.get(0);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.field_7547.set(inventory.field_7545, stack);
        } else {
            inventory.field_7544.set(0, stack);
        }
    }

    /**
     * The weapon's held-projectile predicate on the off hand, then the main hand; then its
     * projectile predicate over the inventory; then an arrow in creative; else nothing.
     */
    @Override
    public class_1799 method_18808(class_1799 weapon) {
        if (!(weapon.method_7909() instanceof class_1764 ranged)) {
            return class_1799.field_8037;
        }
        Predicate<class_1799> held = ranged.method_20310();
        if (held.test(method_6079())) {
            return method_6079();
        }
        if (held.test(method_6047())) {
            return method_6047();
        }
        Predicate<class_1799> projectiles = ranged.method_19268();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (projectiles.test(stack)) {
                return stack;
            }
        }
        return abilities.field_7477 ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }

    public void method_7259(class_3445<?> stat) {
        method_7342(stat, 1);
    }

    public void method_7342(class_3445<?> stat, int amount) {
    }
}
