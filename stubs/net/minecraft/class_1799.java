// Stand-in for Minecraft 1.21's ItemStack (it does not override equals: stacks compare by identity, as in the game), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private static final Object REMOVED = new Object();
    private final class_1792 item;
    private int count;
    /** Components set or removed on this stack; anything else falls back to the item's defaults. */
    private final Map<class_9331<?>, Object> changes = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : method_46651(count);
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.changes.putAll(changes);
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && tag.containsId(class_7923.field_41178.method_10221(item));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        Object value = changes.get(type);
        if (value == REMOVED) {
            return null;
        }
        if (value == null && item != null) {
            value = item.components.get(type);
        }
        return (T) value;
    }

    public <T> T method_57825(class_9331<T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    public boolean method_57826(class_9331<?> type) {
        return method_57824(type) != null;
    }

    public <T> T method_57379(class_9331<T> type, T value) {
        T previous = method_57824(type);
        changes.put(type, value == null ? REMOVED : value);
        return previous;
    }

    public <T> T method_57381(class_9331<T> type) {
        return method_57379(type, null);
    }

    public <T> T method_57368(class_9331<T> type, T defaultValue, UnaryOperator<T> applier) {
        return method_57379(type, applier.apply(method_57825(type, defaultValue)));
    }

    public class_9304 method_58657() {
        return method_57825(class_9334.field_49633, class_9304.field_49385);
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>(method_58657().levels);
        levels.put(enchantment, level);
        method_57379(class_9334.field_49633, new class_9304(levels));
    }

    public int method_7919() {
        return method_57825(class_9334.field_49629, 0);
    }

    public int method_7936() {
        return method_57825(class_9334.field_50072, 0);
    }

    /** Adds damage unless the holder is in creative; at the maximum the stack breaks. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Unlike the game, this ignores the slot, damages on a client world too and skips the
        // Unbreaking reduction.
        if (method_7936() <= 0 || entity instanceof class_1657 player && player.method_31549().field_7477) {
            return;
        }
        int damage = method_7919() + amount;
        method_57379(class_9334.field_49629, damage);
        if (damage >= method_7936()) {
            method_7934(1);
            method_57379(class_9334.field_49629, 0);
        }
    }

    public class_2561 method_7954() {
        return class_2561.method_43471(item.method_7876());
    }

    public int method_7935(class_1309 user) {
        return item.method_7881(this, user);
    }

    @Override
    public String toString() {
        return method_7960() ? "0 air" : count + " " + item;
    }
}
