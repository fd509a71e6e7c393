// Stand-in for Minecraft 1.21's PlayerInventory (36 main slots, then the off hand), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int field_7545;

    public int method_5439() {
        return field_7547.size() + field_7544.size();
    }

    public class_1799 method_5438(int slot) {
        return slot < field_7547.size() ? field_7547.get(slot) : field_7544.get(slot - field_7547.size());
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < field_7547.size()) {
            field_7547.set(slot, stack);
        } else {
            field_7544.set(slot - field_7547.size(), stack);
        }
    }

    /** Puts the stack into the first empty main slot; false when there is none. */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < field_7547.size() && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                field_7547.set(slot, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    /** Removes that very stack from whichever slot holds it. */
    public void method_7378(class_1799 stack) {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (method_5438(slot) == stack) {
                method_5447(slot, class_1799.field_8037);
                return;
            }
        }
    }
}
