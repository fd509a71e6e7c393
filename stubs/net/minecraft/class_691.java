// Stand-in for Minecraft 1.21's ExplosionLargeParticle, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_691 extends class_4003 {
    protected class_691(class_638 world, double x, double y, double z, double scale, class_4002 spriteProvider) {
        super(world, x, y, z);
        this.field_3847 = 6 + field_3840.method_43048(4);
        this.field_17867 = 2.0F * (1.0F - (float) scale * 0.5F);
        method_18142(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
