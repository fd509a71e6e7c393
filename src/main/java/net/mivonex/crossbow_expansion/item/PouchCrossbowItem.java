/*
 * Implements a crossbow item whose ammunition is any item in the pouch_ammo tag and whose loaded
 * shots are kept in the stack's charged-projectiles component. When that component holds shots,
 * method_7836 calls shootAll, which builds one entity per stored stack by item type, fires up to
 * three at yaw offsets of 0, -10 and 10 degrees, then clears the component. Otherwise, if ammo is
 * found, it starts a pull. method_7852 plays charging sounds as progress passes 20% and 50%, and
 * method_7840 loads one projectile, or three with the enchantment checked in loadProjectiles, once
 * progress reaches 1. The charged and loaded flags are fields of the item, so every stack of it
 * shares them, and method_7836 resets them before each new pull.
 */
package net.mivonex.crossbow_expansion.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1680;
import net.minecraft.class_1681;
import net.minecraft.class_1683;
import net.minecraft.class_1684;
import net.minecraft.class_1686;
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
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5244;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9278;
import net.minecraft.class_9334;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PouchCrossbowItem extends class_1764 {
    /**
     * Pull time at quick charge level 0; getPullTime subtracts 5 per level from it.
     */
    private static final int DEFAULT_PULL_TIME = 25;
    /**
     * Records that the 20% charging sound has played for the current pull, so method_7852 plays it
     * only once.
     */
    private boolean charged = false;
    /**
     * Same guard for the 50% sound.
     */
    private boolean loaded = false;

    /**
     * Shot speed that method_7836 passes to shootAll, together with a divergence of 1.0.
     */
    private static final float DEFAULT_SPEED = 3.15F;

    // Create tag for pouch crossbow ammo
    public static final class_6862<class_1792> POUCH_AMMO = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("crossbow_expansion", "pouch_ammo"));

    /**
     * A stack qualifies only by membership in POUCH_AMMO, not by its item class.
     */
    public static final Predicate<class_1799> CROSSBOW_PROJECTILES = stack -> stack.method_31573(POUCH_AMMO);

    public PouchCrossbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // Getters needed for reloading
    public Predicate<class_1799> method_20310() {
        // Both getters return the same predicate, so both ammo lookups accept the same tagged
        // items.
        return CROSSBOW_PROJECTILES;
    }

    public Predicate<class_1799> method_19268() {
        return CROSSBOW_PROJECTILES;
    }

    // What happens when called by you
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // If crossbow is charged, fire and consume the charge
        if(isCharged(itemStack)) {
            shootAll(world, user, hand, itemStack, DEFAULT_SPEED, 1.0F);
            setCharged(itemStack, false);
            return class_1271.method_22428(itemStack);
        }
        // If there is ammo, prepare to charge crossbow
        else if(!user.method_18808(itemStack).method_7960()) {
            // Charge if true
            if(!isCharged(itemStack)) {
                // Resets the shared sound flags so a new pull plays the charging sounds again.
                charged = false;
                loaded = false;
                user.method_6019(hand);
            }
            return class_1271.method_22428(itemStack);
        }
        // If no ammo, do nothing
        else {
            return class_1271.method_22431(itemStack);
        }
    }

    // If user stops using item
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // method_7881 gives the full use length, the pull time plus 3, so subtracting the
        // remaining ticks gives the ticks held. For example, 28 - 0 = 28 at default, which
        // getPullProgress clamps from 1.12 to 1.0.
        int elapsedTicks = this.method_7881(stack, user) - remainingUseTicks;
        float progress = getPullProgress(elapsedTicks, stack);
        // If item is done being pulled
        if (progress >= 1.0F && !isCharged(stack) && loadProjectiles(user, stack)) {
            // Set to charged
            setCharged(stack, true);
            // setCharged(stack, true) above changes nothing; the stack reads as charged because
            // loadProjectiles wrote the component. With r from the world random, the pitch is
            // 1/(0.5r+1)+0.2: r=0 gives 1.2 and r=1 gives about 0.87.
            class_3419 soundCategory = user instanceof class_1657 ? class_3419.field_15248 : class_3419.field_15251;
            // Make an noise so you and others know its charged
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14626, soundCategory, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.5F + 1.0F) + 0.2F);
        }
    }

    // Loads one projectile, or three with multishot, into the crossbow
    private static boolean loadProjectiles(class_1309 shooter, class_1799 crossbow) {
        // See if player has multishot enchantment, if so set count to 3
        int enchantLevel = enchLevel(class_1893.field_9108, crossbow);
        // Any nonzero level gives three loads, so level 1 and level 3 both load 3.
        int count = enchantLevel == 0 ? 1 : 3;
        boolean creative = shooter instanceof class_1657 && ((class_1657)shooter).method_31549().field_7477;

        // Load count projectiles into crossbow
        class_1799 projectile = shooter.method_18808(crossbow);
        // The snapshot is taken before the first load splits the found stack, so extra loads still
        // copy the original after it has been emptied.
        class_1799 projectileCopy = projectile.method_7972();

        for(int index = 0; index < count; ++index) {
            if (index > 0) {

                // Each extra load gets a fresh copy and is marked simulated, so only index 0 takes
                // an item. With one item held and the enchantment, 3 projectiles load while 1 item
                // is spent.
                projectile = projectileCopy.method_7972();

            }
            // When no ammo is found, creative shooters get a stack of field_8107 instead. The copy
            // is replaced too, so later loads reuse it.
            if (projectile.method_7960() && creative) {

                projectile = new class_1799(class_1802.field_8107);
                projectileCopy = projectile.method_7972();

            }
            // Any failed load returns false at once; entries already added stay in the component.
            if (!loadProjectile(shooter, crossbow, projectile, index > 0, creative)) {

                return false;

            }
        }
        return true;
    }

    // Loads a single projectile into the crossbow
    private static boolean loadProjectile(class_1309 shooter, class_1799 crossbow, class_1799 projectile, boolean simulated, boolean creative) {
        // An empty stack loads nothing; loadProjectiles then returns false and method_7840 plays
        // no sound.
        if (projectile.method_7960()) {

            return false;

        }
        else {

            boolean isCreativeArrow = creative && projectile.method_7909() instanceof class_1744;
            // Only a non-creative, non-simulated load splits one item off the source and shrinks
            // it. Other loads copy the whole stack, count included. isCreativeArrow cannot change
            // the result, because creative alone already forces a copy.
            class_1799 itemStack = !isCreativeArrow && !creative && !simulated ? projectile.method_7971(1) : projectile.method_7972();
            // If the split emptied the source, a player shooter's inventory receives that stack
            // through method_7378.
            if (projectile.method_7960() && shooter instanceof class_1657 playerEntity) {

                playerEntity.method_31548().method_7378(projectile);
            }

            putProjectile(crossbow, itemStack);
            return true;

        }
    }

    public static boolean isCharged(class_1799 stack) {
        // A missing component reads as the empty default, so a stack that was never loaded counts
        // as not charged.
        class_9278 chargedProjectilesComponent = stack.method_57825(class_9334.field_49649, class_9278.field_49298);
        return !chargedProjectilesComponent.method_57442();
    }

    public static void setCharged(class_1799 stack, boolean charged) {
        // Only false has an effect, removing the component. True does nothing, since loading is
        // recorded by putProjectile.
        if (!charged) {

            stack.method_57381(class_9334.field_49649);

        }

    }

    // Loads projectile into crossbow
    private static void putProjectile(class_1799 crossbow, class_1799 projectile) {
        // The stored list is copied into a mutable one, appended to and written back as a new
        // component. Repeated calls therefore build it up, for example to three entries after a
        // three-shot load.
        List<class_1799> list = new ArrayList<>(crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57437());
        list.add(projectile);
        crossbow.method_57379(class_9334.field_49649, class_9278.method_57441(list));
    }

    // Gets projectiles
    private static List<class_1799> getProjectiles(class_1799 crossbow) {
        return crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57437();
    }

    // Removes projectile from list
    private static void clearProjectiles(class_1799 crossbow) {
        crossbow.method_57381(class_9334.field_49649);
    }

    // Sees if there is a projectile
    public static boolean hasProjectile(class_1799 crossbow, class_1792 projectile) {
        // Compares by item only, so count and other stack data are ignored.
        return getProjectiles(crossbow).stream().anyMatch(stack -> stack.method_31574(projectile));
    }

    // Shooting the projectile
    private static void shoot(class_1937 world, class_1309 shooter, class_1268 shooterHand, class_1799 crossbow, class_1799 projectile, float soundPitch, boolean creative, float speed, float divergence, float yaw) {
        // Runs only when field_9236 is false; otherwise nothing spawns, takes damage or plays a
        // sound.
        if (!world.field_9236) {
            class_1676 projectileEntity;
            projectileEntity = createProjectile(world, shooter, crossbow, projectile);

            class_243 axis = shooter.method_18864(1.0F);
            // The yaw offset in degrees becomes radians through the pi/180 factor, so -10 becomes
            // about -0.1745. The look vector is rotated about the shooter's axis vector.
            Quaternionf rotation = new Quaternionf().setAngleAxis(yaw * 0.017453292F, axis.field_1352, axis.field_1351, axis.field_1350);

            class_243 look = shooter.method_5828(1.0F);
            Vector3f direction = look.method_46409().rotate(rotation);

            projectileEntity.method_7485(direction.x(), direction.y(), direction.z(), speed, divergence);
            if(shooterHand != null) {
                // method_7970 is applied with 1 for each shot, against the slot that matches the
                // hand. A null hand skips it.
                crossbow.method_7970(1, shooter, shooterHand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            }

            world.method_8649(projectileEntity);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0F, soundPitch);
        }
    }

    // Create projectile that is being shot
    private static class_1676 createProjectile(class_1937 world, class_1309 entity, class_1799 crossbow, class_1799 projectile) {
        // The entity class is chosen by exact item. Any other tagged item falls through to
        // class_1680, so adding a tag entry without a branch yields that entity.
        if(projectile.method_31574(class_1802.field_8803)) {
            return new class_1681(world, entity);
        }
        else if(projectile.method_31574(class_1802.field_8287)) {
            return new class_1683(world, entity);
        }
        else if(projectile.method_31574(class_1802.field_8634)) {
            return new class_1684(world, entity);
        }
        else if(projectile.method_31574(class_1802.field_8436) || projectile.method_31574(class_1802.field_8150)) {
            // Both items share one entity class, and the stack is handed to it through
            // method_16940.
            class_1686 potionEntity = new class_1686(world, entity);
            potionEntity.method_16940(projectile);
            return potionEntity;
        }
        else {
            return new class_1680(world, entity);
        }
    }

    // Shoot all loaded projectiles
    public static void shootAll(class_1937 world, class_1309 entity, class_1268 hand, class_1799 stack, float speed, float divergence) {
        List<class_1799> projectiles = getProjectiles(stack);
        float[] pitches = getSoundPitches(entity.method_59922());

        // Only indices 0 to 2 fire, matching the three pitches. Extra or empty entries are
        // skipped, and postShoot still clears them.
        for(int index = 0; index < projectiles.size(); ++index) {
            class_1799 projectile = projectiles.get(index);
            // Sees if player is in creative
            boolean creative = entity instanceof class_1657 && ((class_1657)entity).method_31549().field_7477;
            if (!projectile.method_7960()) {
                if (index == 0) {

                    shoot(world, entity, hand, stack, projectile, pitches[index], creative, speed, divergence, 0.0F);
                }
                else if (index == 1) {

                    shoot(world, entity, hand, stack, projectile, pitches[index], creative, speed, divergence, -10.0F);
                }
                else if (index == 2) {

                    shoot(world, entity, hand, stack, projectile, pitches[index], creative, speed, divergence, 10.0F);
                }
            }
        }
        postShoot(world, entity, stack);
    }

    // Sound stuff
    private static float[] getSoundPitches(class_5819 random) {
        // The first shot's pitch is always 1.0. A random boolean decides which of the other two
        // gets the larger offset.
        boolean swap = random.method_43056();
        return new float[]{1.0F, getSoundPitch(swap, random), getSoundPitch(!swap, random)};
    }

    private static float getSoundPitch(boolean flag, class_5819 random) {
        float offset = flag ? 0.63F : 0.43F;
        // With random r, 1/(0.5r+1.8) lies between about 0.43 and 0.56. The 0.63 offset therefore
        // gives about 1.06 to 1.19, and 0.43 gives about 0.86 to 0.99.
        return 1.0F / (random.method_43057() * 0.5F + 1.8F) + offset;
    }

    // After the projectiles have been shot
    private static void postShoot(class_1937 world, class_1309 entity, class_1799 stack) {
        // Only class_3222 shooters get the criterion trigger and the stat, which is keyed by this
        // item.
        if(entity instanceof class_3222 serverPlayerEntity) {
            if (!world.field_9236) {
                class_174.field_1196.method_9115(serverPlayerEntity, stack);
            }
            serverPlayerEntity.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        }
        // Clearing happens for every shooter type, after all shots have been created.
        clearProjectiles(stack);
    }

    // Sounds while charging
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (!world.field_9236) {
            // The level picks the 20% sound. Only at level 0 does a second sound play at 50%.
            int level = enchLevel(class_1893.field_9098, stack);
            class_6880<class_3414> soundEvent = this.getQuickChargeSound(level);
            class_6880<class_3414> soundEvent2 = level == 0 ? class_3417.field_14860 : null;
            // Ticks held over the pull time, not clamped. At level 0, 5 ticks held gives 0.2.
            float progress = (float)(stack.method_7935(user) - remainingUseTicks) / (float) getPullTime(stack);
            // Falling below 0.2 resets both flags, so a restarted pull replays the sounds.
            if (progress < 0.2F) {

                charged = false;
                loaded = false;

            }

            if (progress >= 0.2F && !charged) {

                charged = true;
                world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), soundEvent, class_3419.field_15248, 0.5F, 1.0F);

            }

            if (progress >= 0.5F && soundEvent2 != null && !loaded) {

                loaded = true;
                world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), soundEvent2, class_3419.field_15248, 0.5F, 1.0F);

            }
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // The use lasts three ticks longer than the pull, so the default is 28.
        return getPullTime(stack) + 3;
    }

    // Getting the time it takes to charge based on the quick charge enchantment
    public static int getPullTime(class_1799 stack) {
        int level = enchLevel(class_1893.field_9098, stack);
        // Level 1 gives 20 and level 3 gives 10. The level 0 branch equals what the formula would
        // give.
        return level == 0 ? DEFAULT_PULL_TIME : DEFAULT_PULL_TIME - 5 * level;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    private class_6880<class_3414> getQuickChargeSound(int stage) {
        // Levels 1 to 3 each map to a sound; 0 and any other level fall to the default.
        return switch (stage) {
            case 1 -> class_3417.field_15011;
            case 2 -> class_3417.field_14916;
            case 3 -> class_3417.field_15089;
            default -> class_3417.field_14765;
        };
    }

    // Gets progress of charging
    private static float getPullProgress(int useTicks, class_1799 stack) {
        // Holding past the pull time still reads as full: 30 ticks over 25 gives 1.2, which is
        // clamped to 1.0.
        float progress = (float)useTicks / (float) getPullTime(stack);
        if (progress > 1.0F) {

            progress = 1.0F;

        }

        return progress;
    }

    // Tooltips for crossbow
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        List<class_1799> list = getProjectiles(stack);
        // Names only the first stored projectile, after the crossbow label. An uncharged crossbow
        // adds no line.
        if (isCharged(stack) && !list.isEmpty()) {

            class_1799 itemStack = list.get(0);
            tooltip.add(class_2561.method_43471("item.minecraft.crossbow.projectile").method_10852(class_5244.field_41874).method_10852(itemStack.method_7954()));

        }
    }

    public boolean method_7838(class_1799 stack) {
        // Matches only stacks of this exact item.
        return stack.method_31574(this);
    }

    // Gets the level of an enchantment on the stack, 0 if it has none
    private static int enchLevel(class_5321<class_1887> key, class_1799 stack) {
        // Returns the level of the first enchantment entry whose key matches, and 0 when none
        // does.
        for (class_6880<class_1887> entry : stack.method_58657().method_57534()) {
            if (entry.method_40225(key)) {
                return stack.method_58657().method_57536(entry);
            }
        }
        return 0;
    }

}
