/*
 * Holds the registry key for the Replay enchantment and a check for whether a stack carries it.
 * The check scans the stack's enchantment entries for one matching that key.
 */
package net.mivonex.crossbow_expansion.enchantment;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Replay is data (data/crossbow_expansion/enchantment/replay.json); the code knows it by its key.
 */
public class ModEnchantments {
    public static final class_5321<class_1887> REPLAY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("crossbow_expansion", "replay"));

    public static boolean hasReplay(class_1799 stack) {
        for (class_6880<class_1887> entry : stack.method_58657().method_57534()) {
            if (entry.method_40225(REPLAY)) {
                // The first matching entry decides the result. A matching entry stored at level 0
                // or below counts as absent, so hasReplay returns false for it.
                return stack.method_58657().method_57536(entry) > 0;
            }
        }
        return false;
    }
}
