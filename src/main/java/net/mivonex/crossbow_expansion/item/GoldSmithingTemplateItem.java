/*
 * Sets up a class_8052 subclass for a crossbow base and gear additions. Its no-argument
 * constructor passes five fixed class_2561 texts and two single-element class_2960 lists to the
 * parent. All of these are static constants built once, so every instance shares them.
 */
package net.mivonex.crossbow_expansion.item;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_8052;

public class GoldSmithingTemplateItem extends class_8052 {
    private static final class_2561 APPLIES_TO_TEXT;
    private static final class_2561 INGREDIENTS_TEXT;
    private static final class_2561 BASE_SLOT_DESCRIPTION_TEXT;
    private static final class_2561 ADDITIONS_SLOT_DESCRIPTION_TEXT;
    private static final class_2960 EMPTY_SLOT_GEAR_TEXTURE;
    private static final class_2960 EMPTY_SLOT_CROSSBOW_TEXTURE;
    private static final class_2561 GOLD_UPGRADE_TEXT;

    public GoldSmithingTemplateItem() {
        // The five texts all have one type and are positional, so a swap would still compile. The
        // upgrade text goes third even though it is declared last. The crossbow list comes before
        // the gear list, in the same base-then-additions order as the two slot texts.
        super(APPLIES_TO_TEXT, INGREDIENTS_TEXT, GOLD_UPGRADE_TEXT, BASE_SLOT_DESCRIPTION_TEXT, ADDITIONS_SLOT_DESCRIPTION_TEXT, List.of(EMPTY_SLOT_CROSSBOW_TEXTURE), List.of(EMPTY_SLOT_GEAR_TEXTURE));
    }

    static {
        // This runs once when the class initializes, which happens before any constructor call, so
        // super never receives these fields as null.
        APPLIES_TO_TEXT = class_2561.method_30163("Crossbow");
        INGREDIENTS_TEXT = class_2561.method_30163("Gear");
        BASE_SLOT_DESCRIPTION_TEXT = class_2561.method_30163("Add Crossbow");
        ADDITIONS_SLOT_DESCRIPTION_TEXT = class_2561.method_30163("Add Gear");
        EMPTY_SLOT_GEAR_TEXTURE = class_2960.method_60654("crossbow_expansion:item/empty_slot_gear");
        EMPTY_SLOT_CROSSBOW_TEXTURE = class_2960.method_60654("crossbow_expansion:item/empty_slot_crossbow");
        GOLD_UPGRADE_TEXT = class_2561.method_30163("Crossbow Upgrade");
    }
}
