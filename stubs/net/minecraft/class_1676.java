// Stand-in for Minecraft 1.21's ProjectileEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    /** Aims along the direction at the given speed, spread by the divergence. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_5819 random = method_59922();
        class_243 direction = new class_243(x, y, z).method_1029().method_1031(random.method_43059() * 0.0075 * divergence,
                random.method_43059() * 0.0075 * divergence, random.method_43059() * 0.0075 * divergence);
        method_18799(direction.method_1021(speed));
    }

    /** Called when the projectile hits something; the stand-in does not reproduce the game's hit effects. */
    protected void method_7488(class_239 hitResult) {
    }
}
