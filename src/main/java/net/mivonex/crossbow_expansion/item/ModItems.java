/*
 * Creates the mod's crossbow and smithing-template items as static constants, each placed in the
 * item registry under the "crossbow_expansion" namespace through registerItem. registerModItems
 * logs a line and attaches listeners to two creative groups: the six crossbows go to
 * class_7706.field_40202 and the two templates to field_41062. The items exist once the class
 * initializes, while the group entries are added only when those events run.
 */
package net.mivonex.crossbow_expansion.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.mivonex.crossbow_expansion.CrossbowExpansion;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * The fields register at class initialization, so the first call to registerModItems also
 * registers all eight items under the "crossbow_expansion" namespace.
 */
public class ModItems {

    /**
     * Every crossbow uses method_7889(1). The hand crossbow gets 400 from method_7895, the other
     * crossbows 800; the templates take their settings from class_8052.
     */
    public static final class_1792 HANDCROSSBOW = registerItem("hand_crossbow", new HandCrossbowItem(new class_1792.class_1793().method_7889(1).method_7895(400)));
    public static final class_1792 RAGECROSSBOW = registerItem("rage_crossbow", new RageCrossbowItem(new class_1792.class_1793().method_7889(1).method_7895(800)));
    public static final class_1792 CLUSTERCROSSBOW = registerItem("cluster_crossbow", new ClusterCrossbowItem(new class_1792.class_1793().method_7889(1).method_7895(800)));
    public static final class_1792 POUCHCROSSBOW = registerItem("pouch_crossbow", new PouchCrossbowItem(new class_1792.class_1793().method_7889(1).method_7895(800)));
    public static final class_1792 WARDENCROSSBOW = registerItem("warden_crossbow", new WardenCrossbowItem(new class_1792.class_1793().method_7889(1).method_7895(800)));
    public static final class_1792 DISCCROSSBOW = registerItem("disc_crossbow", new DiscCrosssbowItem(new class_1792.class_1793().method_7889(1).method_7895(800)));
    public static final class_1792 GOLDSMITHINGTEMPLATE = registerItem("gold_smithing_template", new GoldSmithingTemplateItem());
    public static final class_1792 MANGROVESMITHINGTEMPLATE = registerItem("mangrove_smithing_template", new MangroveSmithingTemplateItem());

    /**
     * Adds the crossbows to the group's entries in this order.
     */
    public static void addCreativeCombat(FabricItemGroupEntries itemGroup){
        itemGroup.method_45421(HANDCROSSBOW);
        itemGroup.method_45421(RAGECROSSBOW);
        itemGroup.method_45421(CLUSTERCROSSBOW);
        itemGroup.method_45421(POUCHCROSSBOW);
        itemGroup.method_45421(WARDENCROSSBOW);
        itemGroup.method_45421(DISCCROSSBOW);
    }
    /**
     * Only the two templates go to this second group.
     */
    public static void addCreativeIngredients(FabricItemGroupEntries itemGroup){
        itemGroup.method_45421(GOLDSMITHINGTEMPLATE);
        itemGroup.method_45421(MANGROVESMITHINGTEMPLATE);
    }
    private static class_1792 registerItem(String name, class_1792 item){
        // Registers in class_7923.field_41178 and returns the same item, so each field holds the
        // registered instance.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("crossbow_expansion", name), item);
    }

    public static void registerModItems() {
        CrossbowExpansion.LOGGER.info("Registering Mod Items for crossbow_expansion");

        // Group contents change only when these events run.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(ModItems::addCreativeCombat);
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(ModItems::addCreativeIngredients);
    }
}
