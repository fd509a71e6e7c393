// Stand-in for Minecraft 1.21's CrossbowItem (with the ammo predicates of its parent, RangedWeaponItem), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.function.Predicate;

public class class_1764 extends class_1792 {
    /** Arrows: the items the game's arrows tag holds. */
    public static final Predicate<class_1799> field_18281 = stack -> stack.method_7909() instanceof class_1744;
    /** What a crossbow takes from the hands: arrows and firework rockets. */
    public static final Predicate<class_1799> field_18282 = field_18281.or(stack -> stack.method_31574(class_1802.field_8639));

    public class_1764(class_1793 settings) {
        super(settings);
    }

    public Predicate<class_1799> method_20310() {
        return field_18281;
    }

    public Predicate<class_1799> method_19268() {
        return field_18281;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }
}
