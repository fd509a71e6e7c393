/*
 * Crossbow whose loaded state lives in the stack's charged-projectiles component. Releasing after
 * a full pull moves one shard from the ammo into that component, and using a charged crossbow
 * fires and clears it. All shot effects run only in a server world. The shot spawns particles
 * along the aim, then damages living entities whose grown box the eye-to-end segment crosses, then
 * plays a sound, wears the item and records stats. The pull time drops by five ticks per level of
 * one enchantment.
 */
package net.mivonex.crossbow_expansion.item;

import java.util.List;
import java.util.function.Predicate;

import net.mivonex.crossbow_expansion.particle.ModParticles;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9278;
import net.minecraft.class_9334;

/**
 * Loads an echo shard and fires a small sonic boom: the shard breaks, and every living entity
 * within a block of a 15-block line from the shooter's eyes takes damage once.
 */
public class WardenCrossbowItem extends class_1764 {
    /**
     * Pull ticks with no enchantment level. Each level read in getPullTime takes off 5, so level 2
     * gives 15. Level 5 or above gives 0 or less, and then any release after use counts as a full
     * pull.
     */
    private static final int DEFAULT_PULL_TIME = 25;
    /**
     * Length of the shot in blocks. One small-boom particle is spawned per block from 1 to RANGE,
     * and the damage segment ends this far from the eyes.
     */
    private static final int RANGE = 15;
    /**
     * Damage dealt once to each entity hit. In the test, a mob with 20 health ends at 10.
     */
    private static final float DAMAGE = 10.0F;
    /**
     * Accepts only stacks of the shard item. Both projectile predicates return it, so an arrow is
     * never found as ammo.
     */
    public static final Predicate<class_1799> CROSSBOW_PROJECTILES = stack -> stack.method_31574(class_1802.field_38746);

    public WardenCrossbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public Predicate<class_1799> method_20310() {
        return CROSSBOW_PROJECTILES;
    }

    @Override
    public Predicate<class_1799> method_19268() {
        return CROSSBOW_PROJECTILES;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // A charged crossbow fires on use. fire clears the charge, so the next use starts a new
        // draw.
        if (isCharged(itemStack)) {
            fire(world, user, hand, itemStack);
            return class_1271.method_22428(itemStack);
        } else if (!user.method_18808(itemStack).method_7960()) {
            user.method_6019(hand);
            return class_1271.method_22428(itemStack);
        } else {
            // With no ammo the use fails and no draw starts.
            return class_1271.method_22431(itemStack);
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // A full pull is the pull time; the use lasts 3 ticks longer.
        int elapsedTicks = this.method_7881(stack, user) - remainingUseTicks;
        // Loads only after a full pull and only into an empty crossbow. loadShard returns false
        // when no ammo is found, which also skips the sound. Example: the max use time is 28, so a
        // release with 3 ticks remaining gives 25 elapsed, which meets the pull time of 25.
        if (elapsedTicks >= getPullTime(stack) && !isCharged(stack) && loadShard(user, stack)) {
            // Players' loading sounds use one category and all other shooters use another.
            class_3419 soundCategory = user instanceof class_1657 ? class_3419.field_15248 : class_3419.field_15251;
            // Pitch is 1/(r*0.5+1)+0.2 for a random r in [0,1). That puts it between about 0.87 (r
            // near 1) and 1.2 (r = 0).
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14626, soundCategory, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.5F + 1.0F) + 0.2F);
        }
    }

    /**
     * Takes one shard from the ammo; in creative a new shard is loaded and nothing is taken.
     */
    private static boolean loadShard(class_1309 shooter, class_1799 crossbow) {
        class_1799 ammo = shooter.method_18808(crossbow);
        boolean creative = shooter instanceof class_1657 playerEntity && playerEntity.method_31549().field_7477;
        // Returns false and changes nothing when there is no ammo.
        if (ammo.method_7960()) {
            return false;
        }
        // In survival, one shard is split off the ammo stack, which shrinks it. In creative a
        // fresh stack is made instead, so the ammo count is unchanged.
        class_1799 shard = creative ? new class_1799(class_1802.field_38746) : ammo.method_7971(1);
        // Only a player whose last shard was just taken reaches this call. Creative never does,
        // because nothing was split from the non-empty ammo.
        if (ammo.method_7960() && shooter instanceof class_1657 playerEntity) {
            playerEntity.method_31548().method_7378(ammo);
        }
        // The loaded shard is stored as a one-element list in the component that isCharged reads
        // and fire clears.
        crossbow.method_57379(class_9334.field_49649, class_9278.method_57441(List.of(shard)));
        return true;
    }

    public static boolean isCharged(class_1799 stack) {
        // The crossbow is charged when the component, or its default when the stack has none,
        // holds any projectile.
        return !stack.method_57825(class_9334.field_49649, class_9278.field_49298).method_57442();
    }

    private static void fire(class_1937 world, class_1657 shooter, class_1268 hand, class_1799 crossbow) {
        // In any other world, only the charge clearing at the end of the method runs.
        if (world instanceof class_3218 serverWorld) {
            class_243 eyes = shooter.method_33571();
            class_243 look = shooter.method_5828(1.0F);
            // The end point is eyes + look*RANGE. For example, eyes at (0, 1.62, 0) looking along
            // +z give (0, 1.62, 15).
            class_243 end = eyes.method_1019(look.method_1021(RANGE));
            for (int i = 1; i <= RANGE; i++) {
                class_243 point = eyes.method_1019(look.method_1021(i));
                // One particle per point, with zero spread and zero speed. The test expects z
                // values 1 through 15 in order.
                serverWorld.method_14199(ModParticles.SMALLBOOM, point.field_1352, point.field_1351, point.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            }
            // Each entity is listed once, so a shot hits it once.
            for (class_1297 entity : world.method_8335(shooter, shooter.method_5829().method_18804(look.method_1021(RANGE)).method_1014(1.0))) {
                // The search area is the shooter's box stretched RANGE blocks along the look and
                // grown by 1. An entity is hit only if its own box, grown by 1, is crossed by the
                // eyes-to-end segment, so in the test mobs at z 20 and z -2 stay at full health.
                if (entity instanceof class_1309 target && target.method_5829().method_1014(1.0).method_992(eyes, end).isPresent()) {
                    // The damage source is built from the shooter.
                    target.method_5643(world.method_48963().method_48821(shooter), DAMAGE);
                }
            }
            // The loaded shard breaks at the shooter's eyes.
            serverWorld.method_14199(ModParticles.ECHO, eyes.field_1352, eyes.field_1351, eyes.field_1350, 20, 0.2, 0.2, 0.2, 0.1);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.0F, 1.0F);
            // One point of wear, charged to the main-hand or off-hand slot that matches the hand
            // used.
            crossbow.method_7970(1, shooter, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            // Only server players trigger the criterion and the per-item statistic for this
            // crossbow; other shooters skip both.
            if (shooter instanceof class_3222 serverPlayerEntity) {
                class_174.field_1196.method_9115(serverPlayerEntity, crossbow);
                serverPlayerEntity.method_7259(class_3468.field_15372.method_14956(crossbow.method_7909()));
            }
        }
        // Runs whatever kind of world this is, so the stack leaves the charged state on both
        // sides.
        crossbow.method_57381(class_9334.field_49649);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // The use lasts 3 ticks longer than the pull, so remainingUseTicks counts down from pull
        // time + 3.
        return getPullTime(stack) + 3;
    }

    public static int getPullTime(class_1799 stack) {
        int level = enchLevel(class_1893.field_9098, stack);
        // With no enchantment this gives 25; level 1 gives 20.
        return DEFAULT_PULL_TIME - 5 * level;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    /**
     * Returns the level of the first matching entry as stored, or 0 when the stack lacks the key.
     */
    private static int enchLevel(class_5321<class_1887> key, class_1799 stack) {
        for (class_6880<class_1887> entry : stack.method_58657().method_57534()) {
            if (entry.method_40225(key)) {
                return stack.method_58657().method_57536(entry);
            }
        }
        return 0;
    }
}
