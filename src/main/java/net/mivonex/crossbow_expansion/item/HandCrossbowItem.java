/*
 * A crossbow item that loads itself while a player holds it with ammo, instead of loading through
 * a draw. On the server, method_7888 counts held ticks in the stack's custom data. When progress
 * reaches 1, it moves ammo into the charged-projectiles component and plays a sound. Using a
 * charged stack fires every stored projectile through shootAll and shoot, clears the list and
 * zeroes the count, so charging starts again on the next tick. A nonzero field_9108 level stores
 * three projectiles, fired straight and at plus and minus 10 degrees, and each field_9098 level
 * cuts the charge time by 5 ticks.
 */
package net.mivonex.crossbow_expansion.item;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1671;
import net.minecraft.class_1676;
import net.minecraft.class_174;
import net.minecraft.class_1744;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5244;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_9278;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class HandCrossbowItem extends class_1764 {
    /**
     * Stored as an int in the stack's field_49628 compound; a missing component or key reads as 0.
     */
    private static final String CHARGE_TICKS_KEY =  "ChargeTicks";
    /**
     * Ticks of holding needed with no field_9098 level; each level subtracts 5, so level 2 needs
     * 15.
     */
    private static final int DEFAULT_PULL_TIME = 25;
    /**
     * Launch speed used when the item is used; shootAll is given a divergence of 1.0 with it.
     */
    private static final float DEFAULT_SPEED = 2.0f;

    public HandCrossbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Held ammo (field_18282) also takes a firework rocket; inventory ammo (field_18281) is arrows
     * only.
     */
    @Override
    public Predicate<class_1799> method_20310() {
        return field_18282;
    }

    @Override
    public Predicate<class_1799> method_19268() {
        return field_18281;
    }

    public static int getChargeTicks(class_1799 stack) {
        // With no field_49628 component the count is 0, the same value a fresh stack gets after
        // firing.
        class_9279 nbtComponent = stack.method_57824(class_9334.field_49628);
        if (nbtComponent != null) {
            class_2487 nbtCompound = nbtComponent.method_57461();
            return nbtCompound.method_10550(CHARGE_TICKS_KEY);
        }
        return 0;
    }

    public static void setChargeTicks(class_1799 stack, int chargeTicks) {
        // Builds the component from the empty default field_49302 when absent, then writes only
        // the CHARGE_TICKS_KEY entry, leaving other keys in place.
        stack.method_57368(class_9334.field_49628, class_9279.field_49302, customData ->
            customData.method_57451(nbtCompound -> {
                nbtCompound.method_10569(CHARGE_TICKS_KEY, chargeTicks);
            })
        );
    }

    public static void addChargeTick(class_1799 stack) {
        stack.method_57368(class_9334.field_49628, class_9279.field_49302, customData ->
            customData.method_57451(nbtCompound -> {
                // Reads and rewrites in one update; a missing key counts as 0, so the first call
                // stores 1.
                nbtCompound.method_10569(CHARGE_TICKS_KEY, nbtCompound.method_10550(CHARGE_TICKS_KEY) + 1);
            })
        );
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // Charged means the stored projectile list is not empty; otherwise nothing fires and
        // method_22431 is returned instead of method_22428.
        if (isCharged(itemStack)) {
            shootAll(world, user, hand, itemStack, DEFAULT_SPEED, 1.0f);
            setCharged(itemStack, false);
            // shootAll has already cleared the list; zeroing the count makes the next held tick
            // start charging from 1.
            setChargeTicks(itemStack, 0);
            return class_1271.method_22428(itemStack);
        }
        return class_1271.method_22431(itemStack);
    }

    // Charges automatically while held by a player with ammo; otherwise the charge progress resets.
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Only the server counts ticks, and the superclass tick also runs only here.
        if (!world.field_9236) {
            // Counts only for an uncharged stack equal to the player's main or off-hand stack
            // while method_18808 finds non-empty ammo; any other case, an already charged stack
            // included, sets the count back to 0 every tick.
            if (entity instanceof class_1657 playerEntity &&
                    !isCharged(stack) &&
                    (stack.equals(playerEntity.method_6047()) || stack.equals(playerEntity.method_6079())) &&
                    !playerEntity.method_18808(stack).method_7960()) {
                addChargeTick(stack);
                int chargeTicks = getChargeTicks(stack);
                // The stack loads on the tick the count reaches the pull time, e.g. the 25th held
                // tick without field_9098.
                float progress = getPullProgress(chargeTicks, stack);
                if (progress >= 1.0F && !isCharged(stack) && loadProjectiles(playerEntity, stack)) {
                    setCharged(stack, true);
                    // As the random float runs from 0 to 1, the pitch goes from 1.2 down to about
                    // 0.87.
                    world.method_60511(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_14626, class_3419.field_15248, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.5F + 1.0F) + 0.2F);
                }
            } else {
                setChargeTicks(stack, 0);
            }
            super.method_7888(stack, world, entity, slot, selected);
        }
    }

    private static boolean loadProjectiles(class_1309 shooter, class_1799 crossbow) {
        // A nonzero field_9108 level gives three loads; only the first takes from the inventory.
        int enchantLevel = enchLevel(class_1893.field_9108, crossbow);
        int count = enchantLevel == 0 ? 1 : 3;
        boolean creative = shooter instanceof class_1657 playerEntity && playerEntity.method_31549().field_7477;
        class_1799 projectile = shooter.method_18808(crossbow);
        // The copy is taken before the first load removes an item, so the extra projectiles are
        // built from the stack as it was.
        class_1799 projectileCopy = projectile.method_7972();

        for (int index = 0; index < count; index++) {
            if (index > 0) {
                projectile = projectileCopy.method_7972();
            }

            // With no ammo, a creative shooter gets a field_8107 stack, and the copy is replaced
            // so the extra loads use it too.
            if (projectile.method_7960() && creative) {
                projectile = new class_1799(class_1802.field_8107);
                projectileCopy = projectile.method_7972();
            }

            // index > 0 marks the load as simulated so it consumes nothing; a false result stops
            // loading and is returned at once.
            if (!loadProjectile(shooter, crossbow, projectile, index > 0, creative)) {
                return false;
            }
        }

        return true;
    }

    private static boolean loadProjectile(class_1309 shooter, class_1799 crossbow, class_1799 projectile, boolean simulated, boolean creative) {
        if (projectile.method_7960()) {
            return false;
        } else {
            boolean isCreativeArrow = creative && projectile.method_7909() instanceof class_1744;
            class_1799 itemStack;
            // One item is split off only on the real load outside creative; if that empties the
            // stack, method_7378 removes it from the player's inventory.
            if (!isCreativeArrow && !creative && !simulated) {
                itemStack = projectile.method_7971(1);
                if (projectile.method_7960() && shooter instanceof class_1657 playerEntity) {
                    playerEntity.method_31548().method_7378(projectile);
                }
            } else {
                itemStack = projectile.method_7972();
            }

            putProjectile(crossbow, itemStack);
            return true;
        }
    }

    public static boolean isCharged(class_1799 stack) {
        // Read with the empty default field_49298, so a stack without the component counts as
        // uncharged.
        class_9278 chargedProjectilesComponent = stack.method_57825(class_9334.field_49649, class_9278.field_49298);
        return !chargedProjectilesComponent.method_57442();
    }

    public static void setCharged(class_1799 stack, boolean charged) {
        // Only clearing is done here: the charged state follows from the stored list, so passing
        // true changes nothing, and loading is what charges a stack.
        if (!charged) {
            stack.method_57381(class_9334.field_49649);
        }
    }

    private static void putProjectile(class_1799 crossbow, class_1799 projectile) {
        class_9278 chargedProjectilesComponent = crossbow.method_57825(class_9334.field_49649, class_9278.field_49298);
        // The stored list goes into a new list, the projectile is appended and a new component is
        // set, so loads pile up in the order they happen.
        List<class_1799> list = new ArrayList<>(chargedProjectilesComponent.method_57437());
        list.add(projectile);
        crossbow.method_57379(class_9334.field_49649, class_9278.method_57441(list));
    }

    private static List<class_1799> getProjectiles(class_1799 crossbow) {
        class_9278 chargedProjectilesComponent = crossbow.method_57825(class_9334.field_49649, class_9278.field_49298);
        return chargedProjectilesComponent.method_57437();
    }

    private static void clearProjectiles(class_1799 crossbow) {
        crossbow.method_57381(class_9334.field_49649);
    }

    public static boolean hasProjectile(class_1799 crossbow, class_1792 projectile) {
        class_9278 chargedProjectilesComponent = crossbow.method_57825(class_9334.field_49649, class_9278.field_49298);
        // True when any stored projectile is of the given item.
        return chargedProjectilesComponent.method_57438(projectile);
    }

    /**
     * yaw is the turn of the shot in degrees. A nonzero value also marks the arrow with
     * class_1665.class_1666.field_7594, as does creative.
     */
    private static void shoot(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 stack, class_1799 projectile, float soundPitch, boolean creative, float speed, float divergence, float yaw) {
        if (!world.field_9236) {
            boolean isFirework = projectile.method_31574(class_1802.field_8639);
            class_1676 projectileEntity;
            if (isFirework) {
                // Fireworks start at method_23320 minus 0.15, with true as the last constructor
                // argument.
                projectileEntity = new class_1671(world, projectile, shooter, shooter.method_23317(), shooter.method_23320() - 0.15F, shooter.method_23321(), true);
            } else {
                projectileEntity = createArrow(world, shooter, stack, projectile);
                if (creative || yaw != 0.0F) {
                    class_1665 arrowEntity = (class_1665)projectileEntity;
                    arrowEntity.field_7572 = class_1665.class_1666.field_7594;
                }
            }

            class_243 axis = shooter.method_18864(1.0F);
            // yaw times 0.017453292, which is pi/180, gives radians: -10 degrees becomes about
            // -0.1745, turning the look vector about method_18864's vector.
            Quaternionf rotation = new Quaternionf().setAngleAxis(yaw * 0.017453292F, axis.field_1352, axis.field_1351, axis.field_1350);
            class_243 look = shooter.method_5828(1.0F);
            Vector3f direction = look.method_46409().rotate(rotation);
            projectileEntity.method_7485(direction.x(), direction.y(), direction.z(), speed, divergence);
            // Fireworks wear the crossbow by 3 and arrows by 1; field_5808 wears slot field_6173,
            // any other hand field_6171.
            stack.method_7970(isFirework ? 3 : 1, shooter, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            world.method_8649(projectileEntity);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0F, soundPitch);
        }
    }

    private static class_1665 createArrow(class_1937 world, class_1309 entity, class_1799 crossbow, class_1799 arrow) {
        // Ammo that is not a class_1744 is launched through field_8107's item, though its own
        // stack is still passed in.
        class_1744 arrowItem = (class_1744)(arrow.method_7909() instanceof class_1744 ? arrow.method_7909() : class_1802.field_8107);
        class_1665 persistentProjectileEntity = arrowItem.method_7702(world, arrow, entity, crossbow);
        // Only player shooters get method_7439(true); every arrow gets field_14636 as its sound.
        if (entity instanceof class_1657) {
            persistentProjectileEntity.method_7439(true);
        }

        persistentProjectileEntity.method_7444(class_3417.field_14636);
        return persistentProjectileEntity;
    }

    public static void shootAll(class_1937 world, class_1309 entity, class_1268 hand, class_1799 stack, float speed, float divergence) {
        List<class_1799> projectiles = getProjectiles(stack);
        // Three pitches are drawn once per volley, before any projectile is fired.
        float[] pitches = getSoundPitches(entity.method_59922());

        for (int index = 0; index < projectiles.size(); index++) {
            class_1799 projectile = projectiles.get(index);
            boolean creative = entity instanceof class_1657 playerEntity && playerEntity.method_31549().field_7477;
            if (!projectile.method_7960()) {
                // Index 0 flies straight, 1 at -10 degrees, and 2 and any later at +10; the pitch
                // index is capped at the last entry.
                float yaw = index == 0 ? 0.0F : (index == 1 ? -10.0F : 10.0F);
                shoot(world, entity, hand, stack, projectile, pitches[Math.min(index, pitches.length - 1)], creative, speed, divergence, yaw);
            }
        }

        // Runs even when every stored stack was empty, so the list is always cleared after a
        // volley.
        postShoot(world, entity, stack);
    }

    private static float[] getSoundPitches(class_5819 random) {
        // The random flag picks which side shot gets the higher pitch; the first pitch is always
        // 1.0.
        boolean swap = random.method_43056();
        return new float[]{1.0F, getSoundPitch(swap, random), getSoundPitch(!swap, random)};
    }

    private static float getSoundPitch(boolean flag, class_5819 random) {
        float offset = flag ? 0.63F : 0.43F;
        // With the random float in [0,1) the base runs from about 0.435 to 0.556, so offset 0.63
        // gives about 1.07 to 1.19 and 0.43 about 0.87 to 0.99.
        return 1.0F / (random.method_43057() * 0.5F + 1.8F) + offset;
    }

    private static void postShoot(class_1937 world, class_1309 entity, class_1799 pulledStack) {
        if (entity instanceof class_3222 serverPlayerEntity) {
            // The criterion fires only on the server, while the stat for the item is added for any
            // class_3222 shooter.
            if (!world.field_9236) {
                class_174.field_1196.method_9115(serverPlayerEntity, pulledStack);
            }

            serverPlayerEntity.method_7259(class_3468.field_15372.method_14956(pulledStack.method_7909()));
        }

        clearProjectiles(pulledStack);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Three ticks more than the charge time, e.g. 28 with no field_9098 level.
        return getPullTime(stack) + 3;
    }

    public static int getPullTime(class_1799 stack) {
        int level = enchLevel(class_1893.field_9098, stack);
        // Level 1 gives 20 and level 3 gives 10.
        return level == 0 ? DEFAULT_PULL_TIME : DEFAULT_PULL_TIME - 5 * level;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    private class_6880<class_3414> getQuickChargeSound(int stage) {
        // Stages 1 to 3 each map to their own sound; any other stage gets field_14765.
        return switch(stage) {
            case 1 -> class_3417.field_15011;
            case 2 -> class_3417.field_14916;
            case 3 -> class_3417.field_15089;
            default -> class_3417.field_14765;
        };
    }

    private static float getPullProgress(int useTicks, class_1799 stack) {
        float progress = (float)useTicks / (float)getPullTime(stack);
        // Counts past the pull time read as 1, so a stack still waiting to load stays at full
        // progress.
        if (progress > 1.0F) {
            progress = 1.0F;
        }

        return progress;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        List<class_1799> list = getProjectiles(stack);
        // Only the first stored projectile is named, even when several are loaded.
        if (isCharged(stack) && !list.isEmpty()) {
            class_1799 itemStack = list.get(0);
            tooltip.add(class_2561.method_43471("item.minecraft.crossbow.projectile").method_10852(class_5244.field_41874).method_10852(itemStack.method_7954()));
            // Firework detail lines are added only when type.method_8035() is true; each is
            // indented by two spaces and colored field_1080.
            if (type.method_8035() && itemStack.method_31574(class_1802.field_8639)) {
                List<class_2561> lines = Lists.newArrayList();
                class_1802.field_8639.method_7851(itemStack, context, lines, type);
                if (!lines.isEmpty()) {
                    for (int index = 0; index < lines.size(); index++) {
                        lines.set(index, class_2561.method_43470("  ").method_10852(lines.get(index)).method_27692(class_124.field_1080));
                    }

                    tooltip.addAll(lines);
                }
            }
        }
    }

    public boolean method_7838(class_1799 stack) {
        // Only stacks of this item instance match.
        return stack.method_31574(this);
    }

    private static int enchLevel(class_5321<class_1887> key, class_1799 stack) {
        // Returns the level of the first entry whose key matches, or 0 when the stack has none.
        for (class_6880<class_1887> entry : stack.method_58657().method_57534()) {
            if (entry.method_40225(key)) {
                return stack.method_58657().method_57536(entry);
            }
        }
        return 0;
    }
}
