/*
 * Wraps each isOf call inside getArmPose of class_1007 so that stacks of the five ModItems
 * crossbows answer true when the check asks about class_1802.field_8399, while every other call
 * keeps its own result. Because require = 0 is set, loading continues even if no matching call is
 * found.
 */
package net.mivonex.crossbow_expansion.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.mivonex.crossbow_expansion.item.ModItems;
import net.minecraft.class_1007;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {
    /**
     * Returns true for field_8399 itself and for the five ModItems crossbows, each tested with
     * method_31574.
     */
    private static boolean isCrossbow(class_1799 stack) {
        return stack.method_31574(class_1802.field_8399) || stack.method_31574(ModItems.RAGECROSSBOW)
                || stack.method_31574(ModItems.CLUSTERCROSSBOW) || stack.method_31574(ModItems.POUCHCROSSBOW)
                || stack.method_31574(ModItems.WARDENCROSSBOW) || stack.method_31574(ModItems.DISCCROSSBOW);
    }

    // Lets the modded crossbows pass the vanilla crossbow check so they get the same arm pose
    @WrapOperation(method = "getArmPose", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/item/ItemStack;isOf(Lnet/minecraft/item/Item;)Z"),
            require = 0)
    private static boolean crossbow_expansion_getArmPose(class_1799 itemStack, class_1792 item, Operation<Boolean> original) {
        // A check against any other item falls through to the original call unchanged.
        if(item == class_1802.field_8399 && isCrossbow(itemStack)) {
            return true;
        }
        return original.call(itemStack, item);
    }
}
