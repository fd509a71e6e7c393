/*
 * Filters the list returned by class_1890's getPossibleEntries, after it is built, for any stack
 * whose item is a class_1764. For the pouch crossbow, it removes entries matching
 * class_1893.field_9132. It removes REPLAY entries for every crossbow except the disc crossbow, so
 * REPLAY can only be offered for that one.
 */
package net.mivonex.crossbow_expansion.mixin;

import java.util.List;
import java.util.stream.Stream;

import net.mivonex.crossbow_expansion.enchantment.ModEnchantments;
import net.mivonex.crossbow_expansion.item.ModItems;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public class EnchantmentHelperMixin {

    @Inject(
            method = "getPossibleEntries",
            at = @At("TAIL")
    )
    private static void removePiercingAndReplay(int power, class_1799 stack, Stream<class_6880<class_1887>> possibleEnchantments, CallbackInfoReturnable<List<class_1889>> cir) {
        if (stack.method_7909() instanceof class_1764) {
            // The returned list is edited in place rather than replaced, so callers receive the
            // filtered entries.
            List<class_1889> list = cir.getReturnValue();

            if (stack.method_31574(ModItems.POUCHCROSSBOW)) {
                list.removeIf(entry -> entry.field_9093.method_40225(class_1893.field_9132));
            }

            if (!stack.method_31574(ModItems.DISCCROSSBOW)) {
                list.removeIf(entry -> entry.field_9093.method_40225(ModEnchantments.REPLAY));
            }
        }
    }
}
