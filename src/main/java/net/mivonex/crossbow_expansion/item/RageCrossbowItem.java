/*
 * Implements a crossbow-like item whose draw time gets shorter while it is fired in quick
 * succession. Loaded projectiles live in the stack's class_9334.field_49649 component. method_7840
 * fills it through loadProjectiles and putProjectile once the pull reaches full progress, and
 * method_7836 fires everything through shootAll, which clears it again, so isCharged only reports
 * whether that list has entries. Each shot made while world.field_9236 is false sets RageTime and
 * adds a rage stack in a custom NBT component. The tick callback counts RageTime down and zeroes
 * the stacks, and getPullTime reads the stacks to shorten the next draw.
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

public class RageCrossbowItem extends class_1764 {
    /**
     * Both keys share one custom NBT compound, and every writer edits that compound through
     * method_57451 instead of replacing it, so the other key is kept.
     */
    private static final String RAGE_STACK_KEY = "RageStacks";
    private static final String RAGE_TIME_KEY = "RageTime";

    /**
     * Base draw time in ticks, before quick-charge and rage reductions are subtracted in
     * getPullTime.
     */
    private static final int DEFAULT_PULL_TIME = 40;
    /**
     * Sound latches used by method_7852 and cleared in method_7836. They are fields of the item
     * object, not of a stack, so every stack of this item shares them.
     */
    private boolean charged = false;
    private boolean loaded = false;
    private static final float DEFAULT_SPEED = 4;
    private static final float DEFAULT_SPEED_ROCKET = 1.6F;

    // Configure rage stacks
    private static final int MAX_RAGE_STACKS = 5;
    /**
     * Pull ticks removed per rage stack; with MAX_RAGE_STACKS = 5 the largest reduction is 25.
     */
    private static final int RAGE_STACK_MOD = 5;
    /**
     * Written to RageTime on every shot; the tick callback takes one off per call, so rage ends 80
     * calls after the latest shot.
     */
    private static final int RAGE_TIME = 80;

    public RageCrossbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // Data component methods
    public static int getRageStacks(class_1799 stack) {
        // A stack without the component reads as zero stacks, and a compound without the key also
        // gives 0 from method_10550.
        class_9279 nbtComponent = stack.method_57824(class_9334.field_49628);
        return nbtComponent != null ? nbtComponent.method_57461().method_10550(RAGE_STACK_KEY) : 0;
    }

    public static void setRageStacks(class_1799 stack, int rageStacks) {
        stack.method_57368(class_9334.field_49628, class_9279.field_49302,
                component -> component.method_57451(nbt -> nbt.method_10569(RAGE_STACK_KEY, rageStacks)));
    }

    public static void addRageStacks(class_1799 stack) {
        // Increments with no upper bound; the cap is applied only where getPullTime reads the
        // value.
        stack.method_57368(class_9334.field_49628, class_9279.field_49302,
                component -> component.method_57451(nbt -> nbt.method_10569(RAGE_STACK_KEY, nbt.method_10550(RAGE_STACK_KEY) + 1)));
    }

    // Inventory tick method: counts down the rage time and resets the stacks once it has run out
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Rage bookkeeping runs only when world.field_9236 is false, the same condition under
        // which method_7836 starts the timer.
        if (!world.field_9236) {
            class_9279 nbtComponent = stack.method_57824(class_9334.field_49628);
            // While RageTime is positive it drops by one per call. At zero, or with no component,
            // the stacks are reset on every call until the next shot restarts the timer.
            if (nbtComponent != null && nbtComponent.method_57461().method_10550(RAGE_TIME_KEY) > 0) {
                stack.method_57368(class_9334.field_49628, class_9279.field_49302,
                        component -> component.method_57451(nbt -> nbt.method_10569(RAGE_TIME_KEY, nbt.method_10550(RAGE_TIME_KEY) - 1)));
            } else {
                setRageStacks(stack, 0);
            }
        }
        super.method_7888(stack, world, entity, slot, selected);
    }

    // Projectile behavior methods
    @Override
    public Predicate<class_1799> method_20310() {
        return field_18282;
    }

    @Override
    public Predicate<class_1799> method_19268() {
        return field_18281;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // A loaded item fires on use instead of starting a new draw.
        if (isCharged(itemStack)) {
            shootAll(world, user, hand, itemStack, getSpeed(itemStack), 1.0F);
            setCharged(itemStack, false);

            // The timer is restored to RAGE_TIME and a stack is added in the same step, so every
            // shot both prolongs rage and deepens it.
            if (!world.field_9236) {
                itemStack.method_57368(class_9334.field_49628, class_9279.field_49302,
                        component -> component.method_57451(nbt -> nbt.method_10569(RAGE_TIME_KEY, RAGE_TIME)));
                addRageStacks(itemStack);
            }

            return class_1271.method_22428(itemStack);
        } else if (!user.method_18808(itemStack).method_7960()) {
            // Clearing both latches lets method_7852 play its two draw sounds again for this new
            // draw.
            if (!isCharged(itemStack)) {
                this.charged = false;
                this.loaded = false;
                // Starts the use whose remaining-ticks count method_7852 and method_7840 later
                // measure.
                user.method_6019(hand);
            }

            return class_1271.method_22428(itemStack);
        } else {
            // Neither loaded nor holding anything from method_18808, so the use returns
            // method_22431 instead.
            return class_1271.method_22431(itemStack);
        }
    }

    // Projectile speed depending on the loaded projectile
    private static float getSpeed(class_1799 stack) {
        return hasProjectile(stack, class_1802.field_8639) ? DEFAULT_SPEED_ROCKET : DEFAULT_SPEED;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Example: with a pull time of 25, method_7881 gives 28, so 3 remaining ticks mean 25
        // elapsed and full progress.
        int elapsedTicks = this.method_7881(stack, user) - remainingUseTicks;
        float progress = getPullProgress(elapsedTicks, stack);
        // isCharged turns true because putProjectile fills the component; setCharged(true) itself
        // changes nothing.
        if (progress >= 1.0F && !isCharged(stack) && loadProjectiles(user, stack)) {
            setCharged(stack, true);
            // The pitch depends on a random draw; a draw of 0 gives 1/1 + 0.2 = 1.2.
            class_3419 soundCategory = user instanceof class_1657 ? class_3419.field_15248 : class_3419.field_15251;
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14626, soundCategory, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.5F + 1.0F) + 0.2F);
        }
    }

    private static boolean loadProjectiles(class_1309 shooter, class_1799 crossbow) {
        int multishotLevel = enchLevel(class_1893.field_9108, crossbow);
        // Any multishot level above 0 loads three projectiles, with no further scaling.
        int projectileCount = multishotLevel == 0 ? 1 : 3;
        boolean isPlayerInCreativeMode = shooter instanceof class_1657 && ((class_1657)shooter).method_31549().field_7477;
        class_1799 projectileItemStack = shooter.method_18808(crossbow);
        // The copy is taken before the first load can shrink the real stack, so extra shots are
        // cloned from the full original.
        class_1799 originalProjectile = projectileItemStack.method_7972();

        for(int currentShot = 0; currentShot < projectileCount; ++currentShot) {
            // Only the first shot draws from the inventory stack; later ones are copies flagged as
            // simulated, so they consume nothing.
            if (currentShot > 0) {
                projectileItemStack = originalProjectile.method_7972();
            }

            // A creative shooter with no ammunition gets a fresh class_1802.field_8107 stack,
            // which also becomes the template for later copies.
            if (projectileItemStack.method_7960() && isPlayerInCreativeMode) {
                projectileItemStack = new class_1799(class_1802.field_8107);
                originalProjectile = projectileItemStack.method_7972();
            }

            // Any failed load returns false, so method_7840 skips the loaded sound.
            if (!loadProjectile(shooter, crossbow, projectileItemStack, currentShot > 0, isPlayerInCreativeMode)) {
                return false;
            }
        }
        return true;
    }

    private static boolean loadProjectile(class_1309 shooter, class_1799 crossbow, class_1799 projectile, boolean simulated, boolean creative) {
        if (projectile.method_7960()) {
            return false;
        } else {
            boolean useInfiniteProjectile = creative && projectile.method_7909() instanceof class_1744;
            class_1799 loadedProjectile;
            // Only a non-creative first load splits one item off the source stack; every other
            // case loads a copy.
            if (!useInfiniteProjectile && !creative && !simulated) {
                loadedProjectile = projectile.method_7971(1);
                // If that split empties the source, a player's inventory has method_7378 called
                // with the emptied stack.
                if (projectile.method_7960() && shooter instanceof class_1657) {
                    ((class_1657)shooter).method_31548().method_7378(projectile);
                }
            } else {
                loadedProjectile = projectile.method_7972();
            }

            // Appends to what is already loaded, which is how multishot ends up with three
            // entries.
            putProjectile(crossbow, loadedProjectile);
            return true;
        }
    }

    public static boolean isCharged(class_1799 stack) {
        // A missing component falls back to the empty default, so charged means at least one
        // projectile is stored.
        class_9278 chargedProjectilesComponent = stack.method_57825(class_9334.field_49649, class_9278.field_49298);
        return !chargedProjectilesComponent.method_57442();
    }

    public static void setCharged(class_1799 stack, boolean charged) {
        // Only false has an effect: it removes the whole projectile component.
        if (!charged) {
            stack.method_57381(class_9334.field_49649);
        }
    }

    private static void putProjectile(class_1799 crossbow, class_1799 projectileStack) {
        // The old entries are copied into a new list, the projectile is appended, and a new
        // component built from that list is set on the stack.
        List<class_1799> list = new ArrayList<>(crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57437());
        list.add(projectileStack);
        crossbow.method_57379(class_9334.field_49649, class_9278.method_57441(list));
    }

    private static List<class_1799> getProjectiles(class_1799 crossbow) {
        return crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57437();
    }

    private static void clearProjectiles(class_1799 stack) {
        stack.method_57381(class_9334.field_49649);
    }

    public static boolean hasProjectile(class_1799 crossbow, class_1792 projectile) {
        class_9278 chargedProjectilesComponent = crossbow.method_57825(class_9334.field_49649, class_9278.field_49298);
        return chargedProjectilesComponent.method_57438(projectile);
    }

    private static void shoot(class_1937 world, class_1309 shooter, class_1268 shooterHand, class_1799 crossbow, class_1799 projectile, float soundPitch, boolean creative, float speed, float divergence, float yaw) {
        // Entities and sounds are produced only when world.field_9236 is false.
        if (!world.field_9236) {
            boolean isFirework = projectile.method_31574(class_1802.field_8639);
            class_1676 projectileEntity;
            if (isFirework) {
                // A class_1802.field_8639 projectile becomes a class_1671 spawned 0.15 below the
                // height from method_23320 instead of an arrow.
                projectileEntity = new class_1671(world, projectile, shooter, shooter.method_23317(), shooter.method_23320() - 0.15F, shooter.method_23321(), true);
            } else {
                projectileEntity = createArrow(world, shooter, crossbow, projectile);
                // Creative shots and angled side shots get pickup rule class_1666.field_7594.
                if (creative || yaw != 0.0F) {
                    ((class_1665)projectileEntity).field_7572 = class_1665.class_1666.field_7594;
                }

            }

            // Rotate the shot direction by the spread angle (in degrees) around the shooter's up axis
            class_243 axis = shooter.method_18864(1.0F);
            // Here yaw is the spread angle in degrees, and 0.017453292 is pi/180 for the
            // conversion to radians.
            Quaternionf rotation = new Quaternionf().setAngleAxis(yaw * 0.017453292F, axis.field_1352, axis.field_1351, axis.field_1350);
            // The look vector is rotated about the shooter's method_18864 axis, so yaw 0 leaves it
            // unchanged and ±10 turns it ten degrees.
            class_243 look = shooter.method_5828(1.0F);
            Vector3f direction = look.method_46409().rotate(rotation);
            projectileEntity.method_7485(direction.x(), direction.y(), direction.z(), speed, divergence);
            if (shooterHand != null) {
                // Durability cost is 3 for a class_1802.field_8639 shot and 1 otherwise, charged
                // to the slot of the hand used; a null hand skips it.
                crossbow.method_7970(isFirework ? 3 : 1, shooter, shooterHand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            }

            world.method_8649(projectileEntity);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0F, soundPitch);
        }
    }

    private static class_1665 createArrow(class_1937 world, class_1309 entity, class_1799 crossbow, class_1799 arrow) {
        // Items that are not class_1744 fall back to class_1802.field_8107, so method_7702 can
        // still build an entity.
        class_1744 arrowItem = (class_1744)(arrow.method_7909() instanceof class_1744 ? arrow.method_7909() : class_1802.field_8107);
        class_1665 persistentProjectileEntity = arrowItem.method_7702(world, arrow, entity, crossbow);
        if (entity instanceof class_1657) {
            persistentProjectileEntity.method_7439(true);
        }

        persistentProjectileEntity.method_7444(class_3417.field_14636);
        return persistentProjectileEntity;
    }

    public static void shootAll(class_1937 world, class_1309 entity, class_1268 hand, class_1799 stack, float speed, float divergence) {
        List<class_1799> projectiles = getProjectiles(stack);
        // Pitches are drawn once per volley, so each index keeps a fixed pitch.
        float[] pitches = getSoundPitches(entity.method_59922());

        for(int index = 0; index < projectiles.size(); ++index) {
            class_1799 projectile = projectiles.get(index);
            boolean creative = entity instanceof class_1657 && ((class_1657)entity).method_31549().field_7477;
            // Empty entries are skipped but still advance the index, so later angles and pitches
            // do not shift.
            if (!projectile.method_7960()) {
                // Index 0 flies straight, 1 at -10 degrees and any later index at +10, giving a
                // straight shot flanked by two angled ones under multishot.
                float yaw = index == 0 ? 0.0F : (index == 1 ? -10.0F : 10.0F);
                // The index is clamped to the pitch array, so entries past index 2 reuse the last
                // pitch.
                shoot(world, entity, hand, stack, projectile, pitches[Math.min(index, pitches.length - 1)], creative, speed, divergence, yaw);
            }
        }

        // Runs even when nothing was fired, so the projectile list is cleared after every call.
        postShoot(world, entity, stack);
    }

    private static float[] getSoundPitches(class_5819 random) {
        // The random flag decides which side shot gets the higher offset.
        boolean swap = random.method_43056();
        return new float[]{1.0F, getSoundPitch(swap, random), getSoundPitch(!swap, random)};
    }
    private static float getSoundPitch(boolean flag, class_5819 random) {
        float offset = flag ? 0.63F : 0.43F;
        // Example: a draw of 0 gives 1/1.8 ≈ 0.556, so about 1.186 with offset 0.63 or 0.986 with
        // 0.43.
        return 1.0F / (random.method_43057() * 0.5F + 1.8F) + offset;
    }

    private static void postShoot(class_1937 world, class_1309 entity, class_1799 stack) {
        // Criterion and stat updates apply only to class_3222 shooters; other entities go straight
        // to clearing.
        if (entity instanceof class_3222 serverPlayerEntity) {
            if (!world.field_9236) {
                class_174.field_1196.method_9115(serverPlayerEntity, stack);
            }

            serverPlayerEntity.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        }

        clearProjectiles(stack);
    }

    // Plays the charging sounds while the crossbow is being pulled
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (!world.field_9236) {
            // The quick-charge level chooses the start sound, and the middle sound exists only at
            // level 0.
            int level = enchLevel(class_1893.field_9098, stack);
            class_6880<class_3414> registryEntry = this.getQuickChargeSound(level);
            class_6880<class_3414> registryEntry2 = level == 0 ? class_3417.field_14860 : null;
            // Dividing by getPullTime means rage also moves both sound thresholds earlier; for
            // example, a pull time of 20 with 16 ticks elapsed gives 0.8.
            float progress = (float)(stack.method_7935(user) - remainingUseTicks) / (float)getPullTime(stack);
            // Dropping below 0.2 rearms both one-shot sounds for the next draw.
            if (progress < 0.2F) {
                this.charged = false;
                this.loaded = false;
            }

            // Each sound plays once per draw because its latch stays set until rearmed.
            if (progress >= 0.2F && !this.charged) {
                this.charged = true;
                world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), registryEntry, class_3419.field_15248, 0.5F, 1.0F);
            }

            if (progress >= 0.5F && registryEntry2 != null && !this.loaded) {
                this.loaded = true;
                world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), registryEntry2, class_3419.field_15248, 0.5F, 1.0F);
            }
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Three ticks beyond the pull time; method_7840 subtracts the remaining ticks from this
        // value to find the elapsed time.
        return getPullTime(stack) + 3;
    }

    // Each rage stack (up to the maximum) shortens the pull time
    public static int getPullTime(class_1799 stack) {
        int level = enchLevel(class_1893.field_9098, stack);
        int rageReduction = getRageStacks(stack);
        rageReduction = Math.min(rageReduction, MAX_RAGE_STACKS) * RAGE_STACK_MOD;
        // Example: quick-charge level 1 with 2 stacks gives 40 - 5 - 10 = 25; level 0 with 9
        // stacks gives 40 - 25 = 15, because stacks are capped at MAX_RAGE_STACKS.
        return level == 0 ? DEFAULT_PULL_TIME - rageReduction : DEFAULT_PULL_TIME - (5 * level) - rageReduction;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    private class_6880<class_3414> getQuickChargeSound(int stage) {
        // Levels 1 to 3 each have their own sound; 0 and any other level use the default entry.
        return switch (stage) {
            case 1 -> class_3417.field_15011;
            case 2 -> class_3417.field_14916;
            case 3 -> class_3417.field_15089;
            default -> class_3417.field_14765;
        };
    }

    private static float getPullProgress(int useTicks, class_1799 stack) {
        float progress = (float)useTicks / (float)getPullTime(stack);
        // Clamped so a use held past the pull time reads as exactly 1.0, which method_7840 tests
        // for.
        if (progress > 1.0F) {
            progress = 1.0F;
        }

        return progress;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        List<class_1799> list = getProjectiles(stack);
        // Nothing is added unless a projectile is loaded, and only the first entry is named.
        if (isCharged(stack) && !list.isEmpty()) {
            class_1799 itemStack = list.get(0);
            tooltip.add(class_2561.method_43471("item.minecraft.crossbow.projectile").method_10852(class_5244.field_41874).method_10852(itemStack.method_7954()));
            // For a class_1802.field_8639 projectile with type.method_8035() true, that item's own
            // tooltip lines are appended, each indented two spaces and styled with
            // class_124.field_1080.
            if (type.method_8035() && itemStack.method_31574(class_1802.field_8639)) {
                List<class_2561> lines = Lists.newArrayList();
                class_1802.field_8639.method_7851(itemStack, context, lines, type);
                if (!lines.isEmpty()) {
                    for(int index = 0; index < lines.size(); ++index) {
                        lines.set(index, class_2561.method_43470("  ").method_10852(lines.get(index)).method_27692(class_124.field_1080));
                    }

                    tooltip.addAll(lines);
                }
            }

        }
    }

    public boolean method_7838(class_1799 stack) {
        // Matches only stacks of this exact item object.
        return stack.method_31574(this);
    }

    private static int enchLevel(class_5321<class_1887> key, class_1799 stack) {
        // Scans the stack's enchantments for one matching the key; when none matches the result is
        // 0, which every caller treats as the base case.
        for (class_6880<class_1887> entry : stack.method_58657().method_57534()) {
            if (entry.method_40225(key)) {
                return stack.method_58657().method_57536(entry);
            }
        }
        return 0;
    }



}
