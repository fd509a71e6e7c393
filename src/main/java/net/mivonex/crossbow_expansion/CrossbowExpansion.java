/*
 * Mod entry point that sets up the mod's content. It registers items, particles and the disc
 * entity type, then adds loot table changes and villager trades through static setup calls on
 * helper classes. StartTest checks the results.
 */
package net.mivonex.crossbow_expansion;

import net.fabricmc.api.ModInitializer;
import net.mivonex.crossbow_expansion.entity.ModEntities;
import net.mivonex.crossbow_expansion.item.ModItems;
import net.mivonex.crossbow_expansion.particle.ModParticles;
import net.mivonex.crossbow_expansion.util.ModLootTableModifiers;
import net.mivonex.crossbow_expansion.util.ModTrades;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrossbowExpansion implements ModInitializer {
    /**
     * The single logger for the mod; ModEntities logs through it as well.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("crossbow_expansion");

    @Override
    public void onInitialize() {
        ModItems.registerModItems();
        ModParticles.registerModParticles();
        // Calling this loads ModEntities, and loading that class is what registers the disc type.
        // The method body itself only writes a log line.
        ModEntities.registerModEntities();
        ModLootTableModifiers.modifyLootTables();
        ModTrades.registerTrades();
    }
}
