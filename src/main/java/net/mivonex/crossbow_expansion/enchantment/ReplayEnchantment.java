/*
 * Defines an enchantment whose two level-based values are fixed at 20 and 50 whatever the level,
 * and which accepts a stack only when it is the disc crossbow.
 */
package net.mivonex.crossbow_expansion.enchantment;

import net.mivonex.crossbow_expansion.item.ModItems;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;

public class ReplayEnchantment extends class_1887 {
    public ReplayEnchantment() {
        super(class_1887.class_1888.field_9091, class_1886.field_9081, new class_1304[]{class_1304.field_6173, class_1304.field_6171});
    }

    public int method_8182(int level) {
        return 20;
    }

    public int method_20742(int level) {
        return 50;
    }

    @Override
    public boolean method_8192(class_1799 stack) {
        // Stacks of any other item, including the other crossbows, are rejected here.
        return stack.method_31574(ModItems.DISCCROSSBOW);
    }
}
