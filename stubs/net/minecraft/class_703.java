// Stand-in for Minecraft 1.21's Particle (no rendering: position, motion, age), not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

/**
 * Particle with only position, velocity, age and a dead flag.
 */
public abstract class class_703 {
    protected final class_638 field_3851;
    protected final class_5819 field_3840;
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected boolean field_3845;
    protected int field_3866;
    protected int field_3847;
    protected float field_3841 = 1.0F;
    protected float field_3839;
    protected float field_3857;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3840 = world.method_8409();
        method_3063(x, y, z);
        this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        // The velocity is stored exactly as given, whereas Minecraft's Particle adds random jitter
        // to it here.
        method_34753(velocityX, velocityY, velocityZ);
    }

    /** Ages by one tick, dying past the maximum age, and otherwise moves by its velocity. */
    public void method_3070() {
        if (field_3866++ >= field_3847) {
            method_3085();
        } else {
            // The full velocity is added with no gravity, drag or collision, which Minecraft's
            // Particle applies on each tick.
            method_3063(field_3858 + field_3852, field_3838 + field_3869, field_3856 + field_3850);
        }
    }

    public class_703 method_3087(float scale) {
        return this;
    }

    protected void method_3083(float alpha) {
        this.field_3841 = alpha;
    }

    public void method_34753(double velocityX, double velocityY, double velocityZ) {
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public void method_3063(double x, double y, double z) {
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
    }

    public int method_3082() {
        return field_3847;
    }

    public void method_3085() {
        dead = true;
    }

    public boolean method_3086() {
        return !dead;
    }

    public abstract class_3999 method_18122();
}
