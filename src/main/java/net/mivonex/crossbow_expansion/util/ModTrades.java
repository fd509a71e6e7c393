/*
 * Registers three fixed offers through Fabric's TradeOfferHelper: two at level 5 for the
 * class_3852.field_17058 profession and one at level 2 for the wandering trader. Each factory
 * ignores entity and random, so every generated offer is the same, 64 of class_1802.field_8687 for
 * one crossbow.
 */
package net.mivonex.crossbow_expansion.util;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.mivonex.crossbow_expansion.item.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_3852;
import net.minecraft.class_9306;

public class ModTrades {

    public static void registerTrades()
    {
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17058, 5, factories -> {
            factories.add((entity, random) -> new class_1914(
                    new class_9306(class_1802.field_8687, 64),
                    new class_1799(ModItems.CLUSTERCROSSBOW, 1),
                    1,
                    10,
                    1f));
            factories.add((entity, random) -> new class_1914(
                    new class_9306(class_1802.field_8687, 64),
                    new class_1799(ModItems.RAGECROSSBOW, 1),
                    1,
                    10,
                    1f));
        });

        TradeOfferHelper.registerWanderingTraderOffers(2, factories -> {
            // This has the same shape as the villager offers, except the fourth argument is 5
            // instead of 10.
            factories.add(((entity, random) -> new class_1914(
                    new class_9306(class_1802.field_8687, 64),
                    new class_1799(ModItems.HANDCROSSBOW, 1),
                    1,
                    5,
                    1f
            )));
        });
    }

}
