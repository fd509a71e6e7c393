/*
 * Sets up a class_8052 subclass for a crossbow base and a sturdy pouch addition. Its no-argument
 * constructor passes five fixed class_2561 texts and two single-element class_2960 lists to the
 * parent. All of these are static constants created once, so every instance shares the same
 * objects.
 */
package net.mivonex.crossbow_expansion.item;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_8052;

public class MangroveSmithingTemplateItem extends class_8052 {
    private static final class_2561 APPLIES_TO_TEXT;
    private static final class_2561 INGREDIENTS_TEXT;
    private static final class_2561 BASE_SLOT_DESCRIPTION_TEXT;
    private static final class_2561 ADDITIONS_SLOT_DESCRIPTION_TEXT;
    private static final class_2960 EMPTY_SLOT_STURDY_POUCH_TEXTURE;
    private static final class_2960 EMPTY_SLOT_CROSSBOW_TEXTURE;
    private static final class_2561 MANGROVE_UPGRADE_TEXT;

    /**
     * The upgrade text goes third even though it is declared last. The crossbow texture list comes
     * before the sturdy pouch list, in the same base-then-additions order as the two slot texts.
     */
    public MangroveSmithingTemplateItem() {
        // The texts are positional and share one type, so keep this order.
        super(APPLIES_TO_TEXT, INGREDIENTS_TEXT, MANGROVE_UPGRADE_TEXT, BASE_SLOT_DESCRIPTION_TEXT,
                ADDITIONS_SLOT_DESCRIPTION_TEXT, List.of(EMPTY_SLOT_CROSSBOW_TEXTURE), List.of(EMPTY_SLOT_STURDY_POUCH_TEXTURE));
    }

    static {
        // Class initialization runs this block before any constructor call, so the parent never
        // receives null for these fields.
        APPLIES_TO_TEXT = class_2561.method_30163("Crossbow");
        INGREDIENTS_TEXT = class_2561.method_30163("Sturdy Pouch");
        BASE_SLOT_DESCRIPTION_TEXT = class_2561.method_30163("Add Crossbow");
        ADDITIONS_SLOT_DESCRIPTION_TEXT = class_2561.method_30163("Add Sturdy Pouch");
        // Both identifier strings use the namespace:path form under the crossbow_expansion
        // namespace.
        EMPTY_SLOT_STURDY_POUCH_TEXTURE = class_2960.method_60654("crossbow_expansion:item/empty_slot_sturdy_pouch");
        EMPTY_SLOT_CROSSBOW_TEXTURE = class_2960.method_60654("crossbow_expansion:item/empty_slot_crossbow");
        MANGROVE_UPGRADE_TEXT = class_2561.method_30163("Crossbow Upgrade");
    }
}
