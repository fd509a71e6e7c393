/*
 * Registers the disc entity type under crossbow_expansion:disc with a 0.5 by 0.5 box. This happens
 * in a static field initializer, so it runs once, on the class's first use.
 */
package net.mivonex.crossbow_expansion.entity;

import net.mivonex.crossbow_expansion.CrossbowExpansion;
import net.mivonex.crossbow_expansion.entity.entity.DiscEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * New instances come from DiscEntity's (type, world) constructor. The string passed to the
     * final builder call names the built type.
     */
    public static final class_1299<DiscEntity> DISC = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("crossbow_expansion", "disc"),
            class_1299.class_1300.<DiscEntity>method_5903(DiscEntity::new, class_1311.field_17715).method_17687(0.5F, 0.5F).method_5905("disc"));

    /**
     * The type registers at class initialization, so this call registers it.
     */
    public static void registerModEntities() {
        CrossbowExpansion.LOGGER.info("Registering Mod Entities for crossbow_expansion");
    }
}
