// Stand-in for Minecraft 1.21's Item, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** The default components that every stack of this item falls back to. */
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.components = Map.copyOf(settings.components);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    public boolean method_7838(class_1799 stack) {
        return false;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new HashMap<>(Map.of(class_9334.field_50071, 64));

        public class_1793 method_7889(int maxCount) {
            components.put(class_9334.field_50071, maxCount);
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            components.put(class_9334.field_50072, maxDamage);
            components.put(class_9334.field_49629, 0);
            return method_7889(1);
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }

    /** TooltipContext: the game passes what a tooltip may look up; the stand-in needs nothing of it. */
    public interface class_9635 {
    }
}
