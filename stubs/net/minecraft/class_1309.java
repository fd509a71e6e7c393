// Stand-in for Minecraft 1.21's LivingEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private float health = 20.0F;
    private class_1268 activeHand;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    /** Only a player looks for ammo; other entities have none. */
    public class_1799 method_18808(class_1799 weapon) {
        return class_1799.field_8037;
    }

    /** Starts using the stack in that hand. */
    public void method_6019(class_1268 hand) {
        if (!method_5998(hand).method_7960()) {
            activeHand = hand;
        }
    }

    public class_1268 method_6058() {
        return activeHand;
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || health <= 0) {
            return false;
        }
        health = Math.max(0, health - amount);
        return true;
    }

    public float method_6032() {
        return health;
    }
}
