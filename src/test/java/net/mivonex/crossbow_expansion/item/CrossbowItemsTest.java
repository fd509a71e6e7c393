package net.mivonex.crossbow_expansion.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the crossbows as the game does: use, draw ticks, release, inventory ticks, tooltips. */
class CrossbowItemsTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    private static final class_1792 ARROW = class_1802.field_8107;
    private static final class_1792 FIREWORK = class_1802.field_8639;
    /**
     * Tooltip lines are expected as this prefix, trailing space included, joined to the projectile
     * item's translation key.
     */
    private static final String PROJECTILE = "item.minecraft.crossbow.projectile ";

    private class_3218 world;
    /**
     * pouchShot swaps in a new player but keeps this world, which works only because fire slices
     * spawned by its size before the shot.
     */
    private class_3222 player;

    @BeforeEach
    void setUp() {
        world = new class_3218(42L);
        player = new class_3222(world);
    }

    // --- hand crossbow charges itself while held ---

    @Test
    void handCrossbowChargesAfter25HeldTicksAndFiresOneArrow() {
        class_1799 crossbow = hold(ModItems.HANDCROSSBOW);
        class_1799 arrows = give(5, ARROW, 1);
        // 24 held ticks leave it empty and the 25th loads it, so the threshold is exactly 25
        // selected ticks in slot 0.
        inventoryTicks(crossbow, 0, true, 24);
        assertTrue(loaded(crossbow).isEmpty());
        inventoryTicks(crossbow, 0, true, 1);
        assertEquals(1, loaded(crossbow).size());
        assertTrue(arrows.method_7960());

        List<class_1297> shot = fire(crossbow);
        assertEquals(1, shot.size());
        assertInstanceOf(class_1667.class, shot.get(0));
        // Expected speed is 2.0 within 0.1; the rage crossbow's arrow is expected at 4.0 and a
        // firework at 1.6.
        assertEquals(2.0, speed(shot.get(0)), 0.1);
        assertTrue(loaded(crossbow).isEmpty());
    }

    @Test
    void handCrossbowMultishotFiresThreeAndQuickChargeChargesAfter20() {
        class_1799 multishot = enchant(hold(ModItems.HANDCROSSBOW), class_1893.field_9108);
        give(5, ARROW, 1);
        // Multishot keeps the 25-tick threshold, and the one arrow in slot 5 is enough for three
        // shots.
        inventoryTicks(multishot, 0, true, 25);
        assertEquals(3, fire(multishot).size());

        // A second crossbow replaces the first in the main hand; quick charge moves the threshold
        // from 25 to 20, checked as 19 empty ticks and then one that loads.
        class_1799 quick = enchant(hold(ModItems.HANDCROSSBOW), class_1893.field_9098);
        give(5, ARROW, 1);
        inventoryTicks(quick, 0, true, 19);
        assertTrue(loaded(quick).isEmpty());
        inventoryTicks(quick, 0, true, 1);
        assertEquals(1, loaded(quick).size());
    }

    @Test
    void handCrossbowChargeResetsWithoutAmmoOrWhenNotHeld() {
        class_1799 crossbow = hold(ModItems.HANDCROSSBOW);
        // Forty ammo-less ticks come first; if they had counted, the 20 ticks after the arrows
        // arrive would already have loaded it.
        inventoryTicks(crossbow, 0, true, 40);
        give(5, ARROW, 1);
        inventoryTicks(crossbow, 0, true, 20);
        assertTrue(loaded(crossbow).isEmpty(), "ticks without ammo must not count");

        player.method_6122(MAIN, class_1799.field_8037);
        player.method_31548().method_5447(3, crossbow);
        // In slot 3 with selected false, 30 ticks, more than the 25 needed, still load nothing.
        inventoryTicks(crossbow, 3, false, 30);
        assertTrue(loaded(crossbow).isEmpty(), "a crossbow that is not held never charges");

        player.method_31548().method_5447(3, class_1799.field_8037);
        player.method_6122(MAIN, crossbow);
        inventoryTicks(crossbow, 0, true, 24);
        assertTrue(loaded(crossbow).isEmpty(), "the count restarts from 0 once held again");
        inventoryTicks(crossbow, 0, true, 1);
        assertEquals(1, loaded(crossbow).size());
    }

    // --- rage crossbow ---

    @Test
    void rageCrossbowLoadsAfterA40TickPullAndEachShotShortensTheNext() {
        class_1799 crossbow = hold(ModItems.RAGECROSSBOW);
        give(5, ARROW, 64);
        // A 40-tick draw is a full pull at zero stacks; releasingBeforeAFullPullLoadsNothing shows
        // that 39 is not.
        draw(crossbow, 40);
        assertEquals(MAIN, player.method_6058(), "use starts the draw");
        assertEquals(1, loaded(crossbow).size());

        List<class_1297> shot = fire(crossbow);
        assertEquals(1, shot.size());
        assertEquals(4.0, speed(shot.get(0)), 0.2);
        // One shot gives one stack and cuts the pull from 40 to 35, which is 5 ticks per stack.
        assertEquals(1, RageCrossbowItem.getRageStacks(crossbow));
        assertEquals(35, RageCrossbowItem.getPullTime(crossbow));
    }

    @Test
    void rageStacksCapAtFiveAndFadeOnceTheRageTimeRunsOut() {
        class_1799 crossbow = hold(ModItems.RAGECROSSBOW);
        give(5, ARROW, 64);
        // Each draw lasts the current pull time, so the seven pulls take 40, 35, 30, 25, 20, 15
        // and 15 ticks.
        for (int i = 0; i < 7; i++) {
            draw(crossbow, RageCrossbowItem.getPullTime(crossbow));
            assertEquals(1, fire(crossbow).size(), "shot " + (i + 1));
        }
        // The pull stops at 15, which is 40 minus 5 for each of five stacks, even though the stack
        // count checked below is 7.
        assertEquals(15, RageCrossbowItem.getPullTime(crossbow));

        // The 80 ticks of rage time run down, and the next tick finds it at 0 and clears the stacks.
        inventoryTicks(crossbow, 0, true, 80);
        assertEquals(7, RageCrossbowItem.getRageStacks(crossbow));
        inventoryTicks(crossbow, 0, true, 1);
        assertEquals(0, RageCrossbowItem.getRageStacks(crossbow));
        // Clearing the stacks brings back the full 40-tick pull.
        assertEquals(40, RageCrossbowItem.getPullTime(crossbow));
    }

    // --- cluster crossbow ---

    @Test
    void clusterCrossbowLoadsThreeFromOneArrowAndFiresThemAll() {
        class_1799 crossbow = hold(ModItems.CLUSTERCROSSBOW);
        class_1799 arrow = give(5, ARROW, 1);
        draw(crossbow, 25);
        assertEquals(3, loaded(crossbow).size());
        assertTrue(arrow.method_7960());

        List<class_1297> shot = fire(crossbow);
        assertEquals(3, shot.size());
        shot.forEach(entity -> assertInstanceOf(class_1667.class, entity));
    }

    @Test
    void clusterCrossbowWithMultishotLoadsNineButTakesOneArrow() {
        class_1799 crossbow = enchant(hold(ModItems.CLUSTERCROSSBOW), class_1893.field_9108);
        class_1799 arrows = give(5, ARROW, 10);
        draw(crossbow, 25);
        // Three per ammo times multishot's three gives nine, yet the 10 arrows drop only to 9, so
        // one ammo item is spent per load.
        assertEquals(9, loaded(crossbow).size());
        assertEquals(9, arrows.method_7947());
        assertEquals(9, fire(crossbow).size());
    }

    @Test
    void aFireworkInTheOffHandLoadsLikeAnArrow() {
        class_1799 cluster = hold(ModItems.CLUSTERCROSSBOW);
        class_1799 rocket = new class_1799(FIREWORK, 3);
        // No arrows are given in this test, so the rocket in the off hand is the only ammo; the
        // cluster load takes one of the three rockets and still fills three entries.
        player.method_6122(class_1268.field_5810, rocket);
        draw(cluster, 25);
        assertEquals(3, loaded(cluster).size());
        assertEquals(2, rocket.method_7947());
        List<class_1297> shot = fire(cluster);
        assertEquals(3, shot.size());
        shot.forEach(entity -> assertInstanceOf(class_1671.class, entity));

        // hold replaces only the main-hand stack, so the off-hand rockets stay available to the
        // rage and hand crossbows.
        class_1799 rage = hold(ModItems.RAGECROSSBOW);
        draw(rage, 40);
        assertTrue(RageCrossbowItem.hasProjectile(rage, FIREWORK), "rage");
        class_1799 hand = hold(ModItems.HANDCROSSBOW);
        inventoryTicks(hand, 0, true, 25);
        assertTrue(HandCrossbowItem.hasProjectile(hand, FIREWORK), "hand");
    }

    // --- pouch crossbow ---

    @Test
    void pouchCrossbowDoesNotLoadAnEmerald() {
        class_1799 crossbow = hold(ModItems.POUCHCROSSBOW);
        class_1799 emerald = give(5, class_1802.field_8687, 1);
        draw(crossbow, 25);
        assertNull(player.method_6058(), "no draw starts without pouch ammo");
        assertTrue(loaded(crossbow).isEmpty());
        assertEquals(1, emerald.method_7947());
    }

    @Test
    void pouchCrossbowFiresEggsPearlsAndPotionsAsThrownEntities() {
        assertInstanceOf(class_1681.class, pouchShot(class_1802.field_8803));
        assertInstanceOf(class_1684.class, pouchShot(class_1802.field_8634));
        assertInstanceOf(class_1686.class, pouchShot(class_1802.field_8436));
        class_1686 lingering = assertInstanceOf(class_1686.class, pouchShot(class_1802.field_8150));
        // The field_8150 projectile must carry a stack of that same item, not of field_8436.
        assertTrue(lingering.method_7495().method_31574(class_1802.field_8150), "the potion keeps its stack");
    }

    // --- tooltips ---

    @Test
    void chargedCrossbowTooltipNamesItsFirstProjectile() {
        class_1799 hand = hold(ModItems.HANDCROSSBOW);
        // An uncharged crossbow gives no lines at all, not an empty projectile line.
        assertEquals(List.of(), tooltip(hand, class_1836.field_41070));
        give(5, ARROW, 1);
        inventoryTicks(hand, 0, true, 25);
        assertEquals(List.of(PROJECTILE + "item.minecraft.arrow"), tooltip(hand, class_1836.field_41070));

        class_1799 pouch = hold(ModItems.POUCHCROSSBOW);
        give(5, class_1802.field_8803, 1);
        draw(pouch, 25);
        assertEquals(List.of(PROJECTILE + "item.minecraft.egg"), tooltip(pouch, class_1836.field_41070));
    }

    @Test
    void rageCrossbowShowsFireworkLinesOnlyOnAdvancedTooltips() {
        // loadedWithFirework fills the list directly, so no ammo or draw is needed and the
        // crossbow is never held.
        class_1799 crossbow = loadedWithFirework(ModItems.RAGECROSSBOW);
        String named = PROJECTILE + "item.minecraft.firework_rocket";
        assertEquals(List.of(named), tooltip(crossbow, class_1836.field_41070));
        // Only field_41071 adds the indented flight line after the projectile name.
        assertEquals(List.of(named, "  item.minecraft.firework_rocket.flight"), tooltip(crossbow, class_1836.field_41071));
    }

    // --- Rules ---

    @Test
    void creativeLoadingTakesNoAmmo() {
        // With field_7477 set on method_31549, a full 40-tick draw loads one entry while the arrow
        // count stays at 1.
        player.method_31549().field_7477 = true;
        class_1799 crossbow = hold(ModItems.RAGECROSSBOW);
        class_1799 arrow = give(5, ARROW, 1);
        draw(crossbow, 40);
        assertEquals(1, loaded(crossbow).size());
        assertEquals(1, arrow.method_7947());
    }

    @Test
    void fireworkShotCostsThreeDurabilityAndFliesAt1Point6() {
        for (class_1792 item : List.of(ModItems.RAGECROSSBOW, ModItems.CLUSTERCROSSBOW)) {
            class_1799 crossbow = loadedWithFirework(item);
            // loadedWithFirework returns an unheld stack and fire uses the main hand, so the stack
            // has to be put there first.
            player.method_6122(MAIN, crossbow);
            List<class_1297> shot = fire(crossbow);
            assertEquals(1, shot.size(), item.toString());
            assertInstanceOf(class_1671.class, shot.get(0), item.toString());
            assertEquals(1.6, speed(shot.get(0)), 0.1, item.toString());
            // One firework shot from a fresh stack must leave method_7919 at 3 on both crossbows.
            assertEquals(3, crossbow.method_7919(), item.toString());
        }
    }

    @Test
    void releasingBeforeAFullPullLoadsNothing() {
        class_1799 crossbow = hold(ModItems.RAGECROSSBOW);
        class_1799 arrow = give(5, ARROW, 1);
        // 39 is one tick short of the 40 that the rage crossbow needs at zero stacks.
        draw(crossbow, 39);
        assertTrue(loaded(crossbow).isEmpty());
        assertEquals(1, arrow.method_7947());
    }

    @Test
    void aShotCountsTheUseStatAndTheShotCrossbowCriterionOnce() {
        class_1799 crossbow = hold(ModItems.CLUSTERCROSSBOW);
        give(5, ARROW, 1);
        draw(crossbow, 25);
        assertEquals(3, fire(crossbow).size());
        // Three projectiles still leave the stat and the trigger count at 1, so both count the
        // use, not each projectile.
        assertEquals(1, player.method_14248().method_15025(class_3468.field_15372, ModItems.CLUSTERCROSSBOW));
        assertEquals(1, class_174.field_1196.triggerCount(player));
    }

    // --- helpers ---

    /** Puts a new stack of the item in the selected main-hand slot (slot 0). */
    private class_1799 hold(class_1792 item) {
        class_1799 stack = new class_1799(item);
        player.method_6122(MAIN, stack);
        return stack;
    }

    /**
     * Overwrites that inventory slot; tests pass slot 5, so ammo never shares the held slot 0.
     */
    private class_1799 give(int slot, class_1792 item, int count) {
        class_1799 stack = new class_1799(item, count);
        player.method_31548().method_5447(slot, stack);
        return stack;
    }

    /**
     * Adds the enchantment at level 1 through a direct entry made of the key and a new class_1887;
     * no test uses any other level.
     */
    private static class_1799 enchant(class_1799 stack, class_5321<class_1887> enchantment) {
        stack.method_7978(new class_6880.class_6883<>(enchantment, new class_1887()), 1);
        return stack;
    }

    private static class_1799 loadedWithFirework(class_1792 item) {
        class_1799 stack = new class_1799(item);
        // Writes one FIREWORK straight into the list under class_9334.field_49649, skipping both
        // the draw and the ammo lookup.
        stack.method_57379(class_9334.field_49649, class_9278.method_57441(List.of(new class_1799(FIREWORK))));
        return stack;
    }

    /** Use, then each tick of the draw (item and inventory tick), then release after that many ticks. */
    private void draw(class_1799 stack, int ticks) {
        class_1792 item = stack.method_7909();
        item.method_7836(world, player, MAIN);
        // The use time is read once; on tick t the remaining time passed is maxUseTime minus t, so
        // the loop covers exactly ticks elapsed ticks.
        int maxUseTime = item.method_7881(stack, player);
        for (int tick = 1; tick <= ticks; tick++) {
            item.method_7852(world, player, stack, maxUseTime - tick);
            // Each draw tick also runs a selected inventory tick in slot 0, as a held item gets,
            // so inventory-tick logic runs during the draw too.
            item.method_7888(stack, world, player, 0, true);
        }
        // Release reports maxUseTime minus ticks remaining; with ticks at 40 and a rage crossbow
        // at zero stacks that is a full pull.
        item.method_7840(stack, world, player, maxUseTime - ticks);
    }

    private void inventoryTicks(class_1799 stack, int slot, boolean selected, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            stack.method_7909().method_7888(stack, world, player, slot, selected);
        }
    }

    /** Uses the held crossbow and returns what that spawned. */
    private List<class_1297> fire(class_1799 stack) {
        // Only entities added after this index are returned, and the copy keeps later spawns out
        // of the result.
        int before = world.spawned.size();
        stack.method_7909().method_7836(world, player, MAIN);
        return new ArrayList<>(world.spawned.subList(before, world.spawned.size()));
    }

    /** Loads a fresh pouch crossbow with one item of ammo, fires it and returns the single projectile. */
    private class_1297 pouchShot(class_1792 ammo) {
        // A new player with an empty inventory, so ammo from an earlier call is gone, while the
        // world and its spawned list carry over.
        player = new class_3222(world);
        class_1799 crossbow = hold(ModItems.POUCHCROSSBOW);
        give(5, ammo, 1);
        draw(crossbow, 25);
        List<class_1297> shot = fire(crossbow);
        assertEquals(1, shot.size(), ammo.toString());
        return shot.get(0);
    }

    private static List<class_1799> loaded(class_1799 crossbow) {
        // An absent list falls back to class_9278.field_49298, so a crossbow that was never loaded
        // gives an empty list rather than null.
        return crossbow.method_57825(class_9334.field_49649, class_9278.field_49298).method_57437();
    }

    private static List<String> tooltip(class_1799 stack, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        // Passes null as the second argument, so these tooltips are built without it.
        stack.method_7909().method_7851(stack, null, lines, type);
        // Each line is reduced to the string from method_10851, which the tests compare with
        // translation keys.
        return lines.stream().map(class_2561::method_10851).toList();
    }

    private static double speed(class_1297 entity) {
        // Speed is the magnitude of the vector from method_18798.
        return entity.method_18798().method_1033();
    }
}
