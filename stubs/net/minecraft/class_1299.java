// Stand-in for Minecraft 1.21's EntityType, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    private final float width;
    private final float height;

    private class_1299(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float method_17685() {
        return width;
    }

    public float method_17686() {
        return height;
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private float width = 0.6F;
        private float height = 1.8F;

        /** The stand-in spawns nothing on its own, so it keeps neither the factory nor the spawn group. */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>();
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(width, height);
        }
    }
}
