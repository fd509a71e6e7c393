// Stand-in for Minecraft 1.21's SpriteBillboardParticle, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    public void method_18141(class_1058 sprite) {
        this.field_17886 = sprite;
    }

    public void method_18142(class_4002 spriteProvider) {
        if (method_3086()) {
            method_18141(spriteProvider.method_18138(field_3866, field_3847));
        }
    }
}
