/*
 * Implements a crossbow variant that fires an air blast instead of a projectile. Using it
 * uncharged with ammo starts a draw. Each tick, method_7852 plays staged sounds, guarded by the
 * item-level charged and loaded flags. On release, method_7840 writes a "Charged" boolean into the
 * stack's NBT once pull progress reaches 1. The next use with that flag set calls shoot and clears
 * it, and both progress calculations depend on getPullTime.
 */
package net.mivonex.crossbow_expansion.item;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5150;
import net.minecraft.class_5244;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class BellowsCrossbowItem extends class_1764 implements class_5150 {
    private static final String CHARGED_KEY = "Charged";
    private static final int DEFAULT_PULL_TIME = 25;
    /**
     * These flags live on the item object rather than on any stack, so they only record which draw
     * sounds have played; method_7836 and method_7852 reset them at the start of each draw.
     */
    private boolean charged = false;
    private boolean loaded = false;
    /**
     * These are multipliers on each target's unit direction away from the shooter in shoot; the
     * small Y value makes the vertical fling much weaker than the horizontal one.
     */
    private static final int YEET_X = 10;
    private static final int YEET_Y = 2;
    private static final int YEET_Z = 10;

    public BellowsCrossbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // A charged stack fires on use without starting a draw, and clearing the NBT flag makes
        // the next use draw again.
        if (isCharged(itemStack)) {
            shoot(world, user, hand);
            setCharged(itemStack, false);
            return class_1271.method_22428(itemStack);
        } else if (!user.method_18808(itemStack).method_7960()) {
            if (!isCharged(itemStack)) {
                this.charged = false;
                this.loaded = false;
                user.method_6019(hand);
            }

            return class_1271.method_22428(itemStack);
        } else {
            return class_1271.method_22431(itemStack);
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Ticks held are max use time minus ticks left. With no enchantment that is 28 -
        // remaining, so releasing after 25 ticks gives progress 25/25 = 1.0 and charges the stack.
        int i = this.method_7881(stack) - remainingUseTicks;
        float f = getPullProgress(i, stack);
        if (f >= 1.0f && !isCharged(stack)) {
            setCharged(stack, true);
            class_3419 soundCategory = user instanceof class_1657 ? class_3419.field_15248 : class_3419.field_15251;
            // Pitch is 1/(r*0.5+1)+0.2 with r in [0,1), so it ranges from 1.2 at r=0 down to about
            // 0.87.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14626, soundCategory, 1.0f, 1.0f / (world.method_8409().method_43057() * 0.5f + 1.0f) + 0.2f);
        }

    }

    public static boolean isCharged(class_1799 stack) {
        class_2487 nbtCompound = stack.method_7969();
        return nbtCompound != null && nbtCompound.method_10577(CHARGED_KEY);
    }

    public static void setCharged(class_1799 stack, boolean charged) {
        class_2487 nbtCompound = stack.method_7948();
        nbtCompound.method_10556(CHARGED_KEY, charged);
    }

    // Air blast: pulls the shooter toward a point in front of them and flings nearby entities away.
    private static void shoot(class_1937 world, class_1657 shooter, class_1268 hand) {
        // The blast runs only on the server, because the world is cast to class_3218 below to
        // spawn the particle.
        if (world.field_9236) return;

        class_1799 crossbow = shooter.method_5998(hand);

        int range = 2;

        // The target point lies range (2) blocks out from the eye position, along the direction
        // built from the shooter's pitch and field_6241.
        class_243 targetCenter = shooter.method_33571().method_1019(
                class_243.method_1030(shooter.method_36455(), shooter.field_6241).method_1021(range)
        );

        // A zero-size box at the target, grown by range on every side, gives a 4x4x4 search
        // volume.
        class_238 box = new class_238(targetCenter, targetCenter).method_1014(range);

        ((class_3218) world).method_14199(
                class_2398.field_11216,
                targetCenter.method_10216(),
                targetCenter.method_10214(),
                targetCenter.method_10215(),
                1,
                0, 0, 0, 0
        );

        List<class_1309> targets = world.method_8390(
                class_1309.class,
                box,
                entity -> entity != shooter
        );

        // The shooter is pushed by a unit vector toward the target point; it is measured from
        // method_23318 rather than the eye position the target was built from, so it tilts upward.
        double dxS = targetCenter.method_10216() - shooter.method_23317();
        double dyS = targetCenter.method_10214() - shooter.method_23318();
        double dzS = targetCenter.method_10215() - shooter.method_23321();

        class_243 direction = new class_243(dxS, dyS, dzS).method_1029();
        shooter.method_45319(direction);

        for (class_1309 target : targets) {
            // Each target is pushed along the unit vector from shooter to target, using eye
            // heights for Y, scaled by YEET_X, YEET_Y and YEET_Z.
            double dx = target.method_23317() - shooter.method_23317();
            double dy = target.method_23320() - shooter.method_23320();
            double dz = target.method_23321() - shooter.method_23321();

            class_243 knockback = new class_243(dx, dy, dz).method_1029();
            target.method_5762(
                    knockback.field_1352 * YEET_X,
                    knockback.field_1351 * YEET_Y,
                    knockback.field_1350 * YEET_Z
            );
        }

        // Each blast costs one durability; if the item breaks, the callback passes the hand to the
        // entity.
        crossbow.method_7956(1, shooter, e -> e.method_20236(hand));

        world.method_43128(
                null,
                shooter.method_23317(),
                shooter.method_23318(),
                shooter.method_23321(),
                class_3417.field_15187,
                class_3419.field_15248,
                1.0f,
                0.0f
        );
    }

    private static float[] getSoundPitches(class_5819 random) {
        boolean bl = random.method_43056();
        return new float[]{1.0F, getSoundPitch(bl, random), getSoundPitch(!bl, random)};
    }

    private static float getSoundPitch(boolean flag, class_5819 random) {
        float f = flag ? 0.63F : 0.43F;
        return 1.0F / (random.method_43057() * 0.5F + 1.8F) + f;
    }

    private static void postShoot(class_1937 world, class_1309 entity, class_1799 stack) {
        if (entity instanceof class_3222 serverPlayerEntity) {
            if (!world.field_9236) {
                class_174.field_1196.method_9115(serverPlayerEntity, stack);
            }

            serverPlayerEntity.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        }

    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Progress here uses the max use time but divides by the pull time. At level 0, the first
        // sound plays once ticks held reach 5 (5/25 = 0.2), and the second at 13 (13/25 >= 0.5).
        if (!world.field_9236) {
            int i = class_1890.method_8225(class_1893.field_9098, stack);
            class_3414 soundEvent = this.getQuickChargeSound(i);
            // The second sound exists only without the enchantment, so enchanted draws play a
            // single sound.
            class_3414 soundEvent2 = i == 0 ? class_3417.field_14860 : null;
            float f = (float) (stack.method_7935() - remainingUseTicks) / (float) getPullTime(stack);
            // Resetting the flags early in a draw lets each new draw replay its sounds.
            if (f < 0.2f) {
                this.charged = false;
                this.loaded = false;
            }

            if (f >= 0.2f && !this.charged) {
                this.charged = true;
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), soundEvent, class_3419.field_15248, 0.5f, 1.0f);
            }

            if (f >= 0.5f && soundEvent2 != null && !this.loaded) {
                this.loaded = true;
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), soundEvent2, class_3419.field_15248, 0.5f, 1.0f);
            }
        }

    }

    @Override
    public int method_7881(class_1799 stack) {
        return getPullTime(stack) + 3;
    }

    public static int getPullTime(class_1799 stack) {
        int i = class_1890.method_8225(class_1893.field_9098, stack);
        // Each enchantment level removes 5 ticks: levels 0 to 3 give 25, 20, 15 and 10.
        // method_7881 adds 3, so at level 0 the item can be held for 28 ticks.
        return i == 0 ? 25 : 25 - 5 * i;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    private class_3414 getQuickChargeSound(int stage) {
        // Levels 1 to 3 each pick their own sound; 0 and any other level use the default.
        return switch (stage) {
            case 1 -> class_3417.field_15011;
            case 2 -> class_3417.field_14916;
            case 3 -> class_3417.field_15089;
            default -> class_3417.field_14765;
        };
    }

    private static float getPullProgress(int useTicks, class_1799 stack) {
        float f = (float) useTicks / (float) getPullTime(stack);
        if (f > 1.0f) {
            f = 1.0f;
        }

        return f;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Uncharged stacks add no tooltip line; charged ones show the crossbow projectile label
        // followed by "Air".
        if (!isCharged(stack)) return;

        tooltip.add(class_2561.method_43471("item.minecraft.crossbow.projectile").method_10852(class_5244.field_41874).method_27693("Air"));
    }

    @Override
    public boolean method_7838(class_1799 stack) {
        return stack.method_31574(this);
    }

    @Override
    public int method_24792() {
        return 8;
    }
}
