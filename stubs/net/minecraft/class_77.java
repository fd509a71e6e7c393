// Stand-in for Minecraft 1.21's ItemEntry, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_77 extends class_85 {
    private final class_1792 item;
    private final int weight;

    private class_77(class_1792 item, int weight) {
        this.item = item;
        this.weight = weight;
    }

    public static class_85.class_86 method_411(class_1935 item) {
        return new class_85.class_86() {
            @Override
            public class_79 build() {
                return new class_77(item.method_8389(), weight);
            }
        };
    }

    public class_1792 item() {
        return item;
    }

    public int weight() {
        return weight;
    }

    @Override
    public String toString() {
        return "item " + item + " weight " + weight;
    }
}
