/*
 * Implements a crossbow-style item that loads stacks carrying the class_9334.field_52175 component
 * and fires them as DiscEntity projectiles. Holding use pulls the item: method_7852 plays staged
 * sounds as the pull advances, and releasing calls method_7840, which loads one or three
 * projectiles into the stack's charged-projectiles component once progress reaches 1. The next use
 * then fires every stored projectile through shootAll, and postShoot empties the component.
 * Charged state is never stored separately; it is read from whether that component is non-empty.
 * The charged and loaded fields are instance state on the item, so they only gate sounds.
 */
package net.mivonex.crossbow_expansion.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.mivonex.crossbow_expansion.enchantment.ModEnchantments;
import net.mivonex.crossbow_expansion.entity.entity.DiscEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_174;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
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

public class DiscCrosssbowItem extends class_1764 {
    /**
     * Pull time in ticks with no level from the class_1893.field_9098 enchantment; getPullTime
     * takes 5 off per level.
     */
    private static final int DEFAULT_PULL_TIME = 25;
    /**
     * Set once the 0.2-progress sound has played in the current pull, so it plays only once.
     */
    private boolean charged = false;
    /**
     * Set once the 0.5-progress sound has played in the current pull.
     */
    private boolean loaded = false;
    private static final float DEFAULT_SPEED = 2.0F;
    /**
     * Accepts only stacks with the class_9334.field_52175 component; both predicate getters return
     * it, so every projectile lookup and the creative check apply the same rule.
     */
    public static final Predicate<class_1799> CROSSBOW_PROJECTILES = (stack) -> {
        return stack.method_57826(class_9334.field_52175);
    };

    public DiscCrosssbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public Predicate<class_1799> method_20310() {
        return CROSSBOW_PROJECTILES;
    }

    public Predicate<class_1799> method_19268() {
        return CROSSBOW_PROJECTILES;
    }

    /**
     * A charged stack fires immediately and then clears. Otherwise the stack starts being used
     * only if a matching projectile is found; with none, a different result is returned and no
     * pull begins.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        if (isCharged(itemStack)) {
            shootAll(world, user, hand, itemStack, DEFAULT_SPEED, 0.0F);
            setCharged(itemStack, false);
            return class_1271.method_22428(itemStack);
        } else {
            class_1799 projectileType = user.method_18808(itemStack);
            if (!projectileType.method_7960()) {
                if (!isCharged(itemStack)) {
                    // Resets the sound gates so a new pull replays both staged sounds.
                    this.charged = false;
                    this.loaded = false;
                    user.method_6019(hand);
                }

                return class_1271.method_22428(itemStack);
            } else {
                return class_1271.method_22431(itemStack);
            }
        }
    }

    /**
     * Elapsed ticks are the use time minus the ticks left. At level 0 the use time is 28, so
     * releasing with 3 ticks left gives 25 / 25 = 1.0 and loads; releasing earlier loads nothing.
     */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        int elapsedTicks = this.method_7881(stack, user) - remainingUseTicks;
        float progress = getPullProgress(elapsedTicks, stack);
        if (progress >= 1.0F && !isCharged(stack) && loadProjectiles(user, stack)) {
            // Loading has already filled the component, so the stack now counts as charged; this
            // call only clears when given false.
            setCharged(stack, true);
            class_3419 soundCategory = user instanceof class_1657 ? class_3419.field_15248 : class_3419.field_15251;
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14626, soundCategory, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.5F + 1.0F) + 0.2F);
        }
    }

    /**
     * Loads three projectiles when the class_1893.field_9108 level is non-zero, otherwise one.
     * Only the first counts as real, and the others are copies, so at most one item is taken from
     * the shooter.
     */
    private static boolean loadProjectiles(class_1309 shooter, class_1799 crossbow) {
        int enchantLevel = enchLevel(class_1893.field_9108, crossbow);
        int count = enchantLevel == 0 ? 1 : 3;
        boolean creative = shooter instanceof class_1657 && ((class_1657)shooter).method_31549().field_7477;
        class_1799 projectile = shooter.method_18808(crossbow);
        // In creative with no matching projectile, a new class_1802.field_8623 stack is used
        // instead, so creative players can always charge.
        if (creative && !projectile.method_57826(class_9334.field_52175)) {
            projectile = new class_1799(class_1802.field_8623);
        }

        // The copy is taken before the first load can shrink the stack, so the extra projectiles
        // match its original state.
        class_1799 projectileCopy = projectile.method_7972();

        for(int index = 0; index < count; ++index) {
            if (index > 0) {
                projectile = projectileCopy.method_7972();
            }

            if (!loadProjectile(shooter, crossbow, projectile, index > 0, creative)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false only for an empty projectile, which aborts loadProjectiles. Simulated or
     * creative loads store a copy and consume nothing.
     */
    private static boolean loadProjectile(class_1309 shooter, class_1799 crossbow, class_1799 projectile, boolean simulated, boolean creative) {
        if (projectile.method_7960()) {
            return false;
        } else {
            boolean isCreativeDisc = creative && projectile.method_57826(class_9334.field_52175);
            class_1799 itemStack;
            if (!isCreativeDisc && !creative && !simulated) {
                // Splits one item off the real stack. If the stack is now empty and the shooter is
                // a player, it is passed to the player's inventory.
                itemStack = projectile.method_7971(1);
                if (projectile.method_7960() && shooter instanceof class_1657) {
                    ((class_1657)shooter).method_31548().method_7378(projectile);
                }
            } else {
                itemStack = projectile.method_7972();
            }

            putProjectile(crossbow, itemStack);
            return true;
        }
    }

    /**
     * A missing component falls back to the empty default, so a fresh stack reads as uncharged.
     */
    public static boolean isCharged(class_1799 stack) {
        class_9278 chargedProjectilesComponent = stack.method_57825(class_9334.field_49649, class_9278.field_49298);
        return !chargedProjectilesComponent.method_57442();
    }

    public static void setCharged(class_1799 stack, boolean charged) {
        if (!charged) {
            stack.method_57381(class_9334.field_49649);
        }

    }

    /**
     * Appends by copying the stored list, adding the projectile and storing a new component, so
     * earlier projectiles stay in order.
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

    public static boolean hasProjectile(class_1799 crossbow, class_1792 item) {
        class_9278 chargedProjectilesComponent = crossbow.method_57825(class_9334.field_49649, class_9278.field_49298);
        return chargedProjectilesComponent.method_57438(item);
    }

    /**
     * Runs only when world.field_9236 is false. The yaw in degrees is turned to radians
     * (0.017453292 per degree) and rotates the look vector around the shooter's method_18864
     * vector, so ±10 fans the side shots out. Each shot costs the crossbow 1 durability, charged
     * to the slot of the hand used.
     */
    private static void shoot(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 crossbow, class_1799 projectile, float soundPitch, boolean pickUp, float speed, float divergence, float yaw) {
        if (!world.field_9236) {
            class_1676 persistentProjectileEntity = createDisc(world, shooter, crossbow, projectile, pickUp);
            class_243 axis = shooter.method_18864(1.0F);
            Quaternionf rotation = new Quaternionf().setAngleAxis(yaw * 0.017453292F, axis.field_1352, axis.field_1351, axis.field_1350);
            class_243 look = shooter.method_5828(1.0F);
            Vector3f direction = look.method_46409().rotate(rotation);
            persistentProjectileEntity.method_7485(direction.x(), direction.y(), direction.z(), speed, divergence);
            crossbow.method_7970(1, shooter, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            world.method_8649(persistentProjectileEntity);
            world.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0F, soundPitch);
        }
    }

    private static class_1665 createDisc(class_1937 world, class_1309 entity, class_1799 crossbow, class_1799 stack, boolean pickUp) {
        // Stacks without the projectile component are replaced by a class_1802.field_8623 stack
        // before the entity is built.
        class_1799 stackTemp = stack.method_57826(class_9334.field_52175) ? stack : new class_1799(class_1802.field_8623);
        int pierceLevel = enchLevel(class_1893.field_9132, crossbow);
        boolean replay = ModEnchantments.hasReplay(crossbow);
        class_1665 persistentProjectileEntity = new DiscEntity(world, entity, stackTemp, pierceLevel, pickUp, replay);
        persistentProjectileEntity.method_7444(class_3417.field_14636);

        return persistentProjectileEntity;
    }

    /**
     * Index 0 flies straight and can be picked up unless the shooter is creative. Indices 1 and 2
     * go at -10 and +10 degrees and can never be picked up. Entries past index 2 are skipped, but
     * postShoot still clears them all.
     */
    public static void shootAll(class_1937 world, class_1309 entity, class_1268 hand, class_1799 stack, float speed, float divergence) {
        List<class_1799> projectiles = getProjectiles(stack);
        // Three pitches, one for each index shootAll fires.
        float[] pitches = getSoundPitches(entity.method_59922());

        for(int index = 0; index < projectiles.size(); ++index) {
            class_1799 projectile = projectiles.get(index);
            // Recomputed on every pass, though it depends only on the entity.
            boolean creative = entity instanceof class_1657 && ((class_1657)entity).method_31549().field_7477;
            if (!projectile.method_7960()) {
                if (index == 0) {
                    shoot(world, entity, hand, stack, projectile, pitches[index], !creative, speed, divergence, 0.0F);
                } else if (index == 1) {
                    shoot(world, entity, hand, stack, projectile, pitches[index], false, speed, divergence, -10F);
                } else if (index == 2) {
                    shoot(world, entity, hand, stack, projectile, pitches[index], false, speed, divergence, 10F);
                }
            }
        }

        postShoot(world, entity, stack);
    }

    /**
     * The first shot always uses pitch 1.0. A random flag decides which side shot gets the 0.63
     * offset and which gets 0.43.
     */
    private static float[] getSoundPitches(class_5819 random) {
        boolean swap = random.method_43056();
        return new float[]{1.0F, getSoundPitch(swap, random), getSoundPitch(!swap, random)};
    }

    private static float getSoundPitch(boolean flag, class_5819 random) {
        float offset = flag ? 0.63F : 0.43F;
        // With a random value of 0.5, this gives 1 / (0.25 + 1.8) ≈ 0.488, plus the offset: 1.118
        // or 0.918.
        return 1.0F / (random.method_43057() * 0.5F + 1.8F) + offset;
    }

    /**
     * Triggers the class_174.field_1196 criterion (server side only) and the used-item statistic
     * for server players. Then it empties the component for any shooter, which is what leaves the
     * crossbow uncharged.
     */
    private static void postShoot(class_1937 world, class_1309 entity, class_1799 crossbow) {
        if (entity instanceof class_3222) {
            class_3222 serverPlayerEntity = (class_3222)entity;
            if (!world.field_9236) {
                class_174.field_1196.method_9115(serverPlayerEntity, crossbow);
            }

            serverPlayerEntity.method_7259(class_3468.field_15372.method_14956(crossbow.method_7909()));
        }

        clearProjectiles(crossbow);
    }

    /**
     * At level 0, with a pull time of 25, the level sound plays once progress reaches 0.2 (5
     * ticks). The class_3417.field_14860 sound plays at 0.5 (13 ticks gives 0.52), and only at
     * level 0, because registryEntry2 is null otherwise.
     */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (!world.field_9236) {
            int level = enchLevel(class_1893.field_9098, stack);
            class_6880<class_3414> registryEntry = this.getQuickChargeSound(level);
            class_6880<class_3414> registryEntry2 = level == 0 ? class_3417.field_14860 : null;
            float progress = (float)(stack.method_7935(user) - remainingUseTicks) / (float)getPullTime(stack);
            // Falling below 0.2 means a new pull has started, so both gates reopen.
            if (progress < 0.2F) {
                this.charged = false;
                this.loaded = false;
            }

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

    /**
     * Three ticks longer than the pull time: 28, 23, 18 and 13 for levels 0 to 3.
     */
    public int method_7881(class_1799 stack, class_1309 user) {
        return getPullTime(stack) + 3;
    }

    public static int getPullTime(class_1799 stack) {
        int level = enchLevel(class_1893.field_9098, stack);
        return level == 0 ? DEFAULT_PULL_TIME : DEFAULT_PULL_TIME - 5 * level;
    }

    /**
     * Levels 1 to 3 each have their own sound; level 0 and any other value use
     * class_3417.field_14765.
     */
    private class_6880<class_3414> getQuickChargeSound(int stage) {
        class_6880<class_3414> sound;
        switch (stage) {
            case 1:
                sound = class_3417.field_15011;
                break;
            case 2:
                sound = class_3417.field_14916;
                break;
            case 3:
                sound = class_3417.field_15089;
                break;
            default:
                sound = class_3417.field_14765;
        }

        return sound;
    }

    /**
     * Capped at 1.0, so holding past the pull time still counts as exactly full.
     */
    private static float getPullProgress(int useTicks, class_1799 stack) {
        float progress = (float)useTicks / (float)getPullTime(stack);
        if (progress > 1.0F) {
            progress = 1.0F;
        }

        return progress;
    }

    /**
     * Names only the first stored projectile, even when three are loaded.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        List<class_1799> list = getProjectiles(stack);
        if (isCharged(stack) && !list.isEmpty()) {
            class_1799 itemStack = list.getFirst();
            tooltip.add(class_2561.method_43471("item.minecraft.crossbow.projectile").method_10852(class_5244.field_41874).method_10852(itemStack.method_7954()));
        }
    }

    /**
     * True only when the stack holds this exact item.
     */
    public boolean method_7838(class_1799 stack) {
        return stack.method_31574(this);
    }

    // Level of the given enchantment on the stack, or 0 if it is not present.
    private static int enchLevel(class_5321<class_1887> key, class_1799 stack) {
        // Returns the level of the first entry matching the key; the stack's enchantment set is
        // read again to get that level.
        for (class_6880<class_1887> entry : stack.method_58657().method_57534()) {
            if (entry.method_40225(key)) {
                return stack.method_58657().method_57536(entry);
            }
        }

        return 0;
    }
}
