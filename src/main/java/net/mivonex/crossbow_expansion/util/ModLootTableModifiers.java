/*
 * Hooks Fabric's LootTableEvents.MODIFY, and the listener compares each table key against three
 * fixed keys built from single-argument identifiers. Two matches append a new pool holding one
 * ModItems crossbow, while the trail ruins match edits the pools the table already has. The keys
 * differ, so a table matches at most one branch, and the source argument is never read.
 */
package net.mivonex.crossbow_expansion.util;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.mivonex.crossbow_expansion.item.ModItems;
import net.minecraft.class_141;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_65;
import net.minecraft.class_77;
import net.minecraft.class_79;
import net.minecraft.class_7924;

public class ModLootTableModifiers {

    private static final class_5321<class_52> TRAIL_RUINS_RARE_KEY = class_5321.method_29179(class_7924.field_50079,
            class_2960.method_60656("archaeology/trail_ruins_rare"));

    private static final class_5321<class_52> ANCIENT_CITY_KEY = class_5321.method_29179(class_7924.field_50079,
            class_2960.method_60656("chests/ancient_city"));

    private static final class_5321<class_52> DUNGEON_KEY = class_5321.method_29179(class_7924.field_50079,
            class_2960.method_60656("chests/simple_dungeon"));

    public static void modifyLootTables() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source) -> {

            if (ANCIENT_CITY_KEY.equals(key)) {

                // A separate pool leaves the existing pools untouched. This chain differs from the
                // dungeon one only in passing 0.05 instead of 0.2 to class_219.method_932.
                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_352(class_44.method_32448(1f))
                        .method_356(class_219.method_932(0.05f))
                        .method_351(class_77.method_411(ModItems.WARDENCROSSBOW))
                        .apply(class_141.method_621(class_5662.method_32462(1f, 1f))
                                .method_515());

                // method_355 builds the pool. Without the pool call the builder would be
                // discarded.
                tableBuilder.pool(poolBuilder.method_355());

            }

            if (TRAIL_RUINS_RARE_KEY.equals(key)) {
                // modifyPools runs on every existing pool, so a table with several pools gains one
                // POUCHCROSSBOW entry in each, with 3 passed to method_437.
                tableBuilder.modifyPools(builder -> builder
                        .method_351(class_65.method_386(new class_79.class_80[]{class_77.method_411(ModItems.POUCHCROSSBOW)
                                .method_437(3)}))
                );
            }

            if (DUNGEON_KEY.equals(key)) {

                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_352(class_44.method_32448(1f))
                        .method_356(class_219.method_932(0.2f))
                        .method_351(class_77.method_411(ModItems.DISCCROSSBOW))
                        .apply(class_141.method_621(class_5662.method_32462(1f, 1f))
                                .method_515());

                tableBuilder.pool(poolBuilder.method_355());

            }
        });
    }
}
