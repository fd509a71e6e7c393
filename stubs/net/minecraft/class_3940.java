// Stand-in for Minecraft 1.21's BillboardParticle, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected float field_17867;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_17867 = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        method_34753(velocityX, velocityY, velocityZ);
    }

    @Override
    public class_703 method_3087(float scale) {
        field_17867 *= scale;
        return super.method_3087(scale);
    }

    public float method_18132(float tickDelta) {
        return field_17867;
    }
}
