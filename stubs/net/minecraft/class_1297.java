// Stand-in for Minecraft 1.21's Entity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean removed;

    /** The type may be null for the vanilla entities the stand-in does not register. */
    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_5819 method_59922() {
        return world.method_8409();
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected float getEyeHeight() {
        return height() * 0.85F;
    }

    public double method_23320() {
        return y + getEyeHeight();
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Both this and method_18864 ignore tickDelta and use the current pitch and yaw, whereas the
     * game's Entity interpolates them between the previous and the current tick.
     */
    public class_243 method_5828(float tickDelta) {
        return method_5631(pitch, yaw);
    }

    public class_243 method_18864(float tickDelta) {
        return method_5631(pitch - 90.0F, yaw);
    }

    protected final class_243 method_5631(float pitch, float yaw) {
        float f = pitch * (float) (Math.PI / 180.0);
        float g = -yaw * (float) (Math.PI / 180.0);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    private float width() {
        return type == null ? 0.6F : type.method_17685();
    }

    private float height() {
        return type == null ? 1.8F : type.method_17686();
    }

    public class_238 method_5829() {
        double half = width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + height(), z + half);
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }
}
