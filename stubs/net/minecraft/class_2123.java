// Stand-in for Minecraft 1.21's ShotCrossbowCriterion (it counts its triggers for each player instead of granting advancements), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.Map;
import java.util.WeakHashMap;

public class class_2123 {
    private final Map<class_3222, Integer> triggers = new WeakHashMap<>();

    public void method_9115(class_3222 player, class_1799 stack) {
        triggers.merge(player, 1, Integer::sum);
    }

    public int triggerCount(class_3222 player) {
        return triggers.getOrDefault(player, 0);
    }
}
