/*
 * A crossbow item that loads several copies of one projectile and fires them all at once. While
 * the item is drawn, method_7852 plays charging sounds each tick. On release, method_7840 stores
 * three copies in the stack's class_9334.field_49649 component, or nine with
 * class_1893.field_9108. The stack counts as charged whenever that stored list is non-empty. The
 * next use, method_7836, passes the list to shootAll, which spawns one entity per entry on the
 * server, plays layered sounds and clears the list through postShoot. The charged and loaded flags
 * live on the item instance rather than the stack, and they only gate the charging sounds.
 */
package net.mivonex.crossbow_expansion.item;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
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
import net.minecraft.class_9334;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ClusterCrossbowItem extends class_1764 {

    /**
     * Base draw time in ticks; getPullTime subtracts 5 for each class_1893.field_9098 level.
     */
    private static final int DEFAULT_PULL_TIME = 25;
    /**
     * Set once the start-of-charge sound has played in the current draw; cleared when progress is
     * below 0.2 or a new draw begins.
     */
    private boolean charged = false;
    /**
     * Set once the mid-charge sound has played, with the same reset rules as charged.
     */
    private boolean loaded = false;
    private static final float DEFAULT_SPEED = 2.0F;
    /**
     * Launch speed used instead of DEFAULT_SPEED when any stored projectile is
     * class_1802.field_8639.
     */
    private static final float DEFAULT_SPEED_ROCKET = 1.6F;
    /**
     * Spread passed to every volley fired from method_7836.
     */
    private static final float BASE_DIVERGENCE = 3.0F;
    private static final int BASE_ARROWS = 3;
    /**
     * Copy count when class_1893.field_9108 has any level above zero; otherwise BASE_ARROWS is
     * used.
     */
    private static final int MULTISHOT_ARROWS = 9;

    public ClusterCrossbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public Predicate<class_1799> method_20310() {
        return field_18282;
    }

    public Predicate<class_1799> method_19268() {
        return field_18281;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // A loaded crossbow fires on use without being drawn again; postShoot inside shootAll
        // already clears the list.
        if (isCharged(itemStack)) {
            shootAll(world, user, hand, itemStack, getSpeed(itemStack), BASE_DIVERGENCE);
            setCharged(itemStack, false);
            return class_1271.method_22428(itemStack);
        }

        // Drawing starts only when method_18808 finds a non-empty stack; both flags are reset so
        // the charge sounds play again for this draw.
        if (!user.method_18808(itemStack).method_7960()) {
            if (!isCharged(itemStack)) {
                this.charged = false;
                this.loaded = false;
                user.method_6019(hand);
            }

            return class_1271.method_22428(itemStack);
        }

        // There is nothing to load or fire, so the use fails and no draw begins.
        return class_1271.method_22431(itemStack);
    }

    private static float getSpeed(class_1799 stack) {
        if (hasProjectile(stack, class_1802.field_8639)) {
            return DEFAULT_SPEED_ROCKET;
        }

        return DEFAULT_SPEED;
    }

    /**
     * Release handler where elapsed ticks are the use time minus the remaining ticks. With no
     * enchantment the use time is 28, so releasing at 3 remaining gives 25 elapsed and progress
     * 25/25 = 1.0; any earlier release loads nothing.
     */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        int elapsedTicks = this.method_7881(stack, user) - remainingUseTicks;
        float progress = getPullProgress(elapsedTicks, stack);
        // loadProjectiles runs only after the progress and not-charged checks pass, so an early
        // release consumes no ammunition.
        if (progress >= 1.0F && !isCharged(stack) && loadProjectiles(user, stack)) {
            setCharged(stack, true);
            class_3419 soundCategory = user instanceof class_1657 ? class_3419.field_15248 : class_3419.field_15251;
            // The pitch depends on a random value; for example, a value of 0.4 gives 1 / 1.2 + 0.2
            // ≈ 1.03.
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14626, soundCategory, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.5F + 1.0F) + 0.2F);
        }

    }

    /**
     * Every copy comes from one found stack. Index 0 goes through loadProjectile unsimulated, and
     * later indices copy projectileCopy, which was taken before that first load changed the stack.
     */
    private static boolean loadProjectiles(class_1309 shooter, class_1799 crossbow) {
        int enchantLevel = enchLevel(class_1893.field_9108, crossbow);
        int count = enchantLevel == 0 ? BASE_ARROWS : MULTISHOT_ARROWS;
        // Creative mode is read from the shooter's abilities; a shooter that is not a class_1657
        // is never treated as creative.
        boolean creative = shooter instanceof class_1657 && ((class_1657) shooter).method_31549().field_7477;
        class_1799 projectile = shooter.method_18808(crossbow);
        class_1799 projectileCopy = projectile.method_7972();

        for (int index = 0; index < count; ++index) {
            if (index > 0) {
                projectile = projectileCopy.method_7972();
            }

            // In creative mode an empty search result becomes a fresh class_1802.field_8107 stack,
            // the same item createArrow falls back to, so charging works without ammunition.
            if (projectile.method_7960() && creative) {
                projectile = new class_1799(class_1802.field_8107);
                projectileCopy = projectile.method_7972();
            }

            if (!loadProjectile(shooter, crossbow, projectile, index > 0, creative)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Appends one entry to the crossbow's list and reports whether the given stack had anything to
     * add.
     */
    private static boolean loadProjectile(class_1309 shooter, class_1799 crossbow, class_1799 projectile, boolean simulated, boolean creative) {
        if (projectile.method_7960()) {
            return false;
        }

        boolean isCreativeArrow = creative && projectile.method_7909() instanceof class_1744;
        class_1799 itemStack;
        // Only a first load that is not creative splits one item off the source stack; every other
        // case stores a copy and leaves the source as it was.
        if (!isCreativeArrow && !creative && !simulated) {
            itemStack = projectile.method_7971(1);
            // When that split empties the stack and the shooter is a class_1657, the emptied stack
            // is passed to method_7378 on its method_31548().
            if (projectile.method_7960() && shooter instanceof class_1657) {
                ((class_1657) shooter).method_31548().method_7378(projectile);
            }
        } else {
            itemStack = projectile.method_7972();
        }

        putProjectile(crossbow, itemStack);
        return true;
    }

    /**
     * The charged state comes entirely from the stored list: any entry means charged, and a stack
     * without the component reads as the empty default field_49298.
     */
    public static boolean isCharged(class_1799 stack) {
        return !stack.method_57825(class_9334.field_49649, class_9278.field_49298).method_57442();
    }

    /**
     * Uncharging removes the whole component, which also drops any stored projectiles.
     */
    public static void setCharged(class_1799 stack, boolean charged) {
        if (!charged) {
            stack.method_57381(class_9334.field_49649);
        }

    }

    /**
     * The stored list is copied into a new ArrayList, one entry is appended, and the result is
     * written back as a new component value, so each call grows the list by one.
     */
    private static void putProjectile(class_1799 crossbow, class_1799 projectile) {
        List<class_1799> list = new ArrayList<>(crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57437());
        list.add(projectile);
        crossbow.method_57379(class_9334.field_49649, class_9278.method_57441(list));
    }

    private static List<class_1799> getProjectiles(class_1799 crossbow) {
        return crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57437();
    }

    private static void clearProjectiles(class_1799 crossbow) {
        crossbow.method_57381(class_9334.field_49649);
    }

    /**
     * True when any stored entry is of the given item; getSpeed uses this for the firework check.
     */
    public static boolean hasProjectile(class_1799 crossbow, class_1792 projectile) {
        return crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57438(projectile);
    }

    /**
     * Fires a single entity. The whole body runs only when world.field_9236 is false; otherwise
     * nothing spawns and no durability is spent.
     */
    private static void shoot(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 crossbow, class_1799 projectile, float soundPitch, boolean creative, float speed, float divergence, float yaw) {
        if (!world.field_9236) {
            boolean isFirework = projectile.method_31574(class_1802.field_8639);
            class_1676 projectileEntity;
            if (isFirework) {
                // Firework entities start 0.15 below method_23320, not at the foot-level
                // coordinates used for sounds.
                projectileEntity = new class_1671(world, projectile, shooter, shooter.method_23317(), shooter.method_23320() - 0.15F, shooter.method_23321(), true);
            } else {
                projectileEntity = createArrow(world, shooter, crossbow, projectile);
                // Extra copies get field_7594 as their field_7572 value, since shootAll passes
                // creative as true for every index after 0; any yawed shot gets it too.
                if (creative || yaw != 0.0F) {
                    ((class_1665) projectileEntity).field_7572 = class_1665.class_1666.field_7594;
                }
            }

            class_243 axis = shooter.method_18864(1.0F);

            // Yaw is given in degrees and turned about the method_18864 axis. shootAll always
            // passes 0, so shots follow the look vector.
            Quaternionf rotation = new Quaternionf().setAngleAxis(yaw * ((float)Math.PI / 180F), axis.field_1352, axis.field_1351, axis.field_1350);
            class_243 look = shooter.method_5828(1.0F);
            Vector3f direction = look.method_46409().rotate(rotation);
            // Speed and divergence come unchanged from shootAll's arguments.
            projectileEntity.method_7485(direction.x(), direction.y(), direction.z(), speed, divergence);
            // Each firework costs 3 durability and each other projectile 1, charged to the slot
            // for the hand: field_6173 for field_5808, otherwise field_6171. Three arrows cost 3
            // points per volley; nine fireworks cost 27.
            crossbow.method_7970(isFirework ? 3 : 1, shooter, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            world.method_8649(projectileEntity);
            // Each projectile plays its own sound, so a volley layers several sounds at the
            // pitches from getSoundPitches.
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0F, soundPitch);
        }
    }

    private static class_1665 createArrow(class_1937 world, class_1309 entity, class_1799 crossbow, class_1799 arrow) {
        // Any item that is not a class_1744 falls back to class_1802.field_8107 to build the
        // entity, but the original stack is still passed to method_7702.
        class_1744 arrowItem = (class_1744) (arrow.method_7909() instanceof class_1744 ? arrow.method_7909() :
                class_1802.field_8107);
        class_1665 persistentProjectileEntity = arrowItem.method_7702(world, arrow, entity, crossbow);
        if (entity instanceof class_1657) {
            // method_7439(true) is applied only for class_1657 shooters.
            persistentProjectileEntity.method_7439(true);
        }

        persistentProjectileEntity.method_7444(class_3417.field_14636);
        return persistentProjectileEntity;
    }

    /**
     * Fires every non-empty stored entry in list order, then clears the list and records
     * statistics through postShoot.
     */
    public static void shootAll(class_1937 world, class_1309 entity, class_1268 hand, class_1799 stack, float speed, float divergence) {
        List<class_1799> projectiles = getProjectiles(stack);
        // Three pitches are drawn once per volley, not once per projectile.
        float[] pitches = getSoundPitches(entity.method_59922());

        for (int index = 0; index < projectiles.size(); ++index) {
            class_1799 projectile = projectiles.get(index);
            boolean creative = entity instanceof class_1657 && ((class_1657) entity).method_31549().field_7477;
            if (!projectile.method_7960()) {
                // Only three pitches exist; extra projectiles reuse the first one
                float pitch = index < pitches.length ? pitches[index] : pitches[0];
                // Every shot is given yaw 0, so any spread comes only from the divergence value.
                shoot(world, entity, hand, stack, projectile, pitch, index != 0 || creative, speed, divergence, 0.0F);
            }
        }

        postShoot(world, entity, stack);
    }

    /**
     * Index 0 is always 1.0; the random swap decides which of the other two entries gets the
     * higher offset.
     */
    private static float[] getSoundPitches(class_5819 random) {
        boolean swap = random.method_43056();
        return new float[]{1.0F, getSoundPitch(swap, random), getSoundPitch(!swap, random)};
    }

    private static float getSoundPitch(boolean flag, class_5819 random) {
        float offset = flag ? 0.63F : 0.43F;
        // Example: a random value of 0.4 gives 1 / 2.0 = 0.5, so 1.13 with the 0.63 offset and
        // 0.93 with 0.43.
        return 1.0F / (random.method_43057() * 0.5F + 1.8F) + offset;
    }

    private static void postShoot(class_1937 world, class_1309 entity, class_1799 stack) {
        // The criterion and the statistic apply only to class_3222 entities, and the criterion
        // trigger is further limited to the server side.
        if (entity instanceof class_3222 serverPlayerEntity) {
            if (!world.field_9236) {
                class_174.field_1196.method_9115(serverPlayerEntity, stack);
            }

            serverPlayerEntity.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        }

        // The list is cleared for every kind of shooter, and this is what ends the charged state.
        clearProjectiles(stack);
    }

    /**
     * Plays the charging sounds each tick. Example with no enchantment: use time is 28 and pull
     * time 25. At 23 remaining, progress is 5/25 = 0.2 and the start sound plays. At 15 remaining,
     * progress is 13/25 = 0.52 and the middle sound plays.
     */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (!world.field_9236) {
            int level = enchLevel(class_1893.field_9098, stack);
            class_6880<class_3414> soundEvent = getQuickChargeSound(level);
            // The mid-charge sound exists only without class_1893.field_9098; with any level,
            // soundEvent2 is null and that step is skipped.
            class_6880<class_3414> soundEvent2 = level == 0 ? class_3417.field_14860 : null;
            float progress = (float)(stack.method_7935(user) - remainingUseTicks) / (float)getPullTime(stack);
            // Dropping below 0.2 re-arms both sounds, so a restarted draw plays them again.
            if (progress < 0.2F) {
                this.charged = false;
                this.loaded = false;
            }

            if (progress >= 0.2F && !this.charged) {
                this.charged = true;
                world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), soundEvent, class_3419.field_15248, 0.5F, 1.0F);
            }

            if (progress >= 0.5F && soundEvent2 != null && !this.loaded) {
                this.loaded = true;
                world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), soundEvent2, class_3419.field_15248, 0.5F, 1.0F);
            }
        }

    }

    /**
     * Use lasts three ticks longer than the pull time, for example 28 ticks at level 0.
     */
    public int method_7881(class_1799 stack, class_1309 user) {
        return getPullTime(stack) + 3;
    }

    public static int getPullTime(class_1799 stack) {
        int level = enchLevel(class_1893.field_9098, stack);
        // Level 1 gives 20 ticks, level 2 gives 15 and level 3 gives 10.
        return level == 0 ? DEFAULT_PULL_TIME : DEFAULT_PULL_TIME - 5 * level;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    /**
     * Levels 1 to 3 each map to their own sound; 0 and any other level use field_14765.
     */
    private class_6880<class_3414> getQuickChargeSound(int stage) {
        class_6880<class_3414> sound;
        switch (stage) {
            case 1 -> sound = class_3417.field_15011;
            case 2 -> sound = class_3417.field_14916;
            case 3 -> sound = class_3417.field_15089;
            default -> sound = class_3417.field_14765;
        }

        return sound;
    }

    /**
     * Capped at 1.0, so holding past the pull time still reports full progress; for example, 30
     * ticks of a 25-tick pull gives 1.2, returned as 1.0.
     */
    private static float getPullProgress(int useTicks, class_1799 stack) {
        float progress = (float)useTicks / (float)getPullTime(stack);
        return Math.min(progress, 1.0F);
    }

    /**
     * Only the first stored projectile is named in the tooltip, even when several copies are
     * loaded.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        List<class_1799> projectiles = getProjectiles(stack);
        if (isCharged(stack) && !projectiles.isEmpty()) {
            class_1799 itemStack = projectiles.get(0);
            tooltip.add(class_2561.method_43471("item.minecraft.crossbow.projectile").method_10852(class_5244.field_41874).method_10852(itemStack.method_7954()));
            // Firework details are added only when type.method_8035() is true. Each line is
            // prefixed with two spaces and styled class_124.field_1080.
            if (type.method_8035() && itemStack.method_31574(class_1802.field_8639)) {
                List<class_2561> lines = Lists.newArrayList();
                class_1802.field_8639.method_7851(itemStack, context, lines, type);
                if (!lines.isEmpty()) {
                    for (int index = 0; index < lines.size(); ++index) {
                        lines.set(index, class_2561.method_43470("  ").method_10852(lines.get(index)).method_27692(class_124.field_1080));
                    }

                    tooltip.addAll(lines);
                }
            }

        }
    }

    /**
     * Matches only stacks of this exact item.
     */
    public boolean method_7838(class_1799 stack) {
        return stack.method_31574(this);
    }

    // Level of the enchantment with the given key on the stack, or 0 if absent
    private static int enchLevel(class_5321<class_1887> key, class_1799 stack) {
        // Walks the stack's enchantment entries and asks method_57536 for the level of the first
        // entry whose key matches.
        for (class_6880<class_1887> entry : stack.method_58657().method_57534()) {
            if (entry.method_40225(key)) {
                return stack.method_58657().method_57536(entry);
            }
        }

        return 0;
    }
}
