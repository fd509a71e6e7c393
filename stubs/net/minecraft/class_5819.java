// Stand-in for Minecraft 1.21's Random, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43049(long seed) {
        return new Seeded(new java.util.Random(seed));
    }

    float method_43057();

    int method_43048(int bound);

    boolean method_43056();

    double method_43059();

    record Seeded(java.util.Random random) implements class_5819 {
        public float method_43057() {
            return random.nextFloat();
        }

        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        public boolean method_43056() {
            return random.nextBoolean();
        }

        public double method_43059() {
            return random.nextGaussian();
        }
    }
}
