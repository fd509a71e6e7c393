/*
 * Tests the disc and warden crossbows through real use and release calls, on worlds built from an
 * int whose spawned and particles lists record what the code adds. Two private mixin handlers are
 * also tested, called by reflection with hand-built arguments, along with the client particle
 * factories and the disc renderer. Each test builds its own world with a distinct number, so the
 * recorded lists start empty. Client setup runs at most once in the JVM, guarded by a static flag.
 */
package net.mivonex.crossbow_expansion.entity.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.mivonex.crossbow_expansion.CrossbowExpansionClient;
import net.mivonex.crossbow_expansion.enchantment.ModEnchantments;
import net.mivonex.crossbow_expansion.entity.ModEntities;
import net.mivonex.crossbow_expansion.item.ModItems;
import net.mivonex.crossbow_expansion.mixin.EnchantmentHelperMixin;
import net.mivonex.crossbow_expansion.mixin.PlayerEntityRendererMixin;
import net.mivonex.crossbow_expansion.particle.EchoBreakParticle;
import net.mivonex.crossbow_expansion.particle.ModParticles;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class DiscWardenClientTest {
    /**
     * Set by client() after the first client start, so the factories and renderer are registered
     * only once for all tests.
     */
    private static boolean clientStarted;

    private static class_1799 ench(class_1799 stack, class_5321<class_1887> key, int level) {
        // Adds the key at the given level on a fresh holder wrapping an empty enchantment. Lookups
        // go by key only, so the holder's contents do not matter.
        stack.method_7978(new class_6880.class_6883<>(key, new class_1887()), level);
        return stack;
    }

    /** A survival player at the origin looking along +z, the crossbow in the main hand, ammo from slot 1. */
    private static class_3222 player(class_3218 world, class_1799 crossbow, class_1799 ammo) {
        class_3222 p = new class_3222(world);
        p.method_6122(class_1268.field_5808, crossbow);
        // The ammo sits in inventory slot 1, apart from the crossbow in the hand.
        p.method_31548().method_5447(1, ammo);
        return p;
    }

    /** Use, then release after a 25-tick draw; true when the crossbow is then charged. */
    private static boolean draw(class_3218 world, class_3222 p) {
        class_1799 c = p.method_6047();
        c.method_7909().method_7836(world, p, class_1268.field_5808);
        // Releases with remaining = max use time - 25, so exactly 25 ticks have elapsed. That is
        // enough for any crossbow whose pull time is 25 or less.
        c.method_7909().method_7840(c, world, p, c.method_7909().method_7881(c, p) - 25);
        // Makes the same component check as WardenCrossbowItem.isCharged, so it works for both
        // crossbows.
        return !c.method_57825(class_9334.field_49649, class_9278.field_49298).method_57442();
    }

    private static List<DiscEntity> fireDiscs(class_3218 world, class_3222 p) {
        assertTrue(draw(world, p));
        // This second use fires, because the crossbow is now charged. The discs are then read from
        // the world's record in spawn order.
        p.method_6047().method_7909().method_7836(world, p, class_1268.field_5808);
        return world.spawned.stream().filter(e -> e instanceof DiscEntity).map(e -> (DiscEntity) e).toList();
    }

    private static int count(class_3222 p, class_1792 item) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            class_1799 s = p.method_31548().method_5438(i);
            // Sums the counts of the item across every inventory slot.
            n += s.method_31574(item) ? s.method_7947() : 0;
        }
        return n;
    }

    private static class_1309 mob(class_3218 world, double z) {
        // An anonymous subclass gives a bare living entity. mob places it on the z axis, so a
        // positive z is straight ahead of the player.
        class_1309 m = new class_1309(null, world) {};
        m.method_5814(0, 0, z);
        world.method_8649(m);
        return m;
    }

    private static void client() {
        // The particles may already be registered by StartTest's startup in the same JVM. They are
        // registered here only when the echo type has no id, because a second registration throws.
        if (class_7923.field_41180.method_10221(ModParticles.ECHO) == null) {
            ModParticles.registerModParticles();
        }
        if (!clientStarted) {
            new CrossbowExpansionClient().onInitializeClient();
            clientStarted = true;
        }
    }

    @Test
    void discCrossbowFiresMusicDiscAtSpeedTwoWithItsPiercing() {
        class_3218 w = new class_3218(1);
        // The piercing level set here must show up as the disc's pierce level, 3.
        class_1799 crossbow = ench(new class_1799(ModItems.DISCCROSSBOW), class_1893.field_9132, 3);
        List<DiscEntity> discs = fireDiscs(w, player(w, crossbow, new class_1799(class_1802.field_8623)));
        assertEquals(1, discs.size());
        assertEquals(2.0, discs.get(0).method_18798().method_1033(), 1e-6);
        assertEquals(3, discs.get(0).method_7447());
        // The single disc fired from survival ammo may be picked up.
        assertEquals(class_1665.class_1666.field_7593, discs.get(0).field_7572);
    }

    @Test
    void multishotFiresThreeDiscsOnlyTheFirstPickable() {
        class_3218 w = new class_3218(2);
        class_1799 crossbow = ench(new class_1799(ModItems.DISCCROSSBOW), class_1893.field_9108, 1);
        List<DiscEntity> discs = fireDiscs(w, player(w, crossbow, new class_1799(class_1802.field_8623)));
        assertEquals(3, discs.size());
        // Only the first disc of the three keeps pickup. The two extra discs are not pickable, so
        // the shot cannot return more discs than it used.
        assertEquals(class_1665.class_1666.field_7593, discs.get(0).field_7572);
        assertNotEquals(class_1665.class_1666.field_7593, discs.get(1).field_7572);
        assertNotEquals(class_1665.class_1666.field_7593, discs.get(2).field_7572);
    }

    @Test
    void arrowDoesNotLoadTheDiscCrossbow() {
        class_3218 w = new class_3218(3);
        assertFalse(draw(w, player(w, new class_1799(ModItems.DISCCROSSBOW), new class_1799(class_1802.field_8107))));
    }

    @Test
    void replayDiscReturnsToShooterOnHit() {
        class_3218 w = new class_3218(4);
        class_3222 p = player(w, ench(new class_1799(ModItems.DISCCROSSBOW), ModEnchantments.REPLAY, 1), new class_1799(class_1802.field_8623));
        DiscEntity disc = fireDiscs(w, p).get(0);
        // The disc left the inventory on firing, so the count is 0 before the hit and 1 after
        // Replay returns it.
        assertEquals(0, count(p, class_1802.field_8623));
        // The hit is driven directly with an entity hit on a mob 5 blocks ahead, without ticking
        // the disc.
        disc.method_7488(new class_3966(mob(w, 5)));
        assertEquals(1, count(p, class_1802.field_8623));
        assertTrue(disc.method_31481());
    }

    @Test
    void discWithoutReplayIsNotReturned() {
        class_3218 w = new class_3218(5);
        class_3222 p = player(w, new class_1799(ModItems.DISCCROSSBOW), new class_1799(class_1802.field_8623));
        fireDiscs(w, p).get(0).method_7488(new class_3966(mob(w, 5)));
        // Without Replay, nothing goes back to the inventory after the hit.
        assertEquals(0, count(p, class_1802.field_8623));
    }

    @Test
    void wardenShotDamagesAlongTheLineOnly() {
        class_3218 w = new class_3218(6);
        class_1799 crossbow = new class_1799(ModItems.WARDENCROSSBOW);
        class_3222 p = player(w, crossbow, new class_1799(class_1802.field_38746, 3));
        // Mobs stand 5 ahead, 20 ahead (past the 15-block range) and 2 behind; only the first lies
        // on the shot's line.
        class_1309 near = mob(w, 5), far = mob(w, 20), behind = mob(w, -2);
        assertTrue(draw(w, p));
        crossbow.method_7909().method_7836(w, p, class_1268.field_5808);
        // The 10 damage takes the near mob from 20 health to 10; the other two keep 20.
        assertEquals(10.0F, near.method_6032());
        assertEquals(20.0F, far.method_6032());
        assertEquals(20.0F, behind.method_6032());
        // In spawn order, the boom particles sit at x 0 and eye height 1.62, with z running from 1
        // to 15.
        List<class_243> booms = w.particles.stream().filter(s -> s.type() == ModParticles.SMALLBOOM).map(s -> s.pos()).toList();
        assertEquals(15, booms.size());
        for (int i = 0; i < 15; i++) {
            assertEquals(0.0, booms.get(i).field_1352, 1e-6);
            assertEquals(1.62, booms.get(i).field_1351, 1e-6);
            assertEquals(i + 1.0, booms.get(i).field_1350, 1e-6);
        }
        assertTrue(w.particles.stream().anyMatch(s -> s.type() == ModParticles.ECHO));
        // Three shards minus the one loaded leaves 2, and the shot wore the crossbow by exactly 1.
        assertEquals(2, count(p, class_1802.field_38746));
        assertEquals(1, crossbow.method_7919());
    }

    @Test
    void wardenCrossbowDoesNotLoadAnArrow() {
        class_3218 w = new class_3218(7);
        assertFalse(draw(w, player(w, new class_1799(ModItems.WARDENCROSSBOW), new class_1799(class_1802.field_8107))));
    }

    private static List<class_5321<class_1887>> tableEntries(class_1792 item) throws Exception {
        // Calls the mixin's private handler with level 30, the item, an empty stream, and a
        // callback preset to a mutable list of three level-1 entries. The handler edits that list
        // in place, and the keys left are returned in order.
        Method m = EnchantmentHelperMixin.class.getDeclaredMethod("removePiercingAndReplay", int.class, class_1799.class, Stream.class, CallbackInfoReturnable.class);
        m.setAccessible(true);
        List<class_1889> list = new ArrayList<>();
        for (class_5321<class_1887> key : List.of(class_1893.field_9132, ModEnchantments.REPLAY, class_1893.field_9108)) {
            list.add(new class_1889(new class_6880.class_6883<>(key, new class_1887()), 1));
        }
        m.invoke(null, 30, new class_1799(item), Stream.empty(), new CallbackInfoReturnable<>("getPossibleEntries", true, list));
        return list.stream().map(e -> ((class_6880.class_6883<class_1887>) e.field_9093).key()).toList();
    }

    @Test
    void enchantingTableDropsPiercingAndReplayWhereTheyDoNotApply() throws Exception {
        var pierce = class_1893.field_9132;
        var multi = class_1893.field_9108;
        var replay = ModEnchantments.REPLAY;
        // Pouch keeps only multishot; rage loses only replay; the disc crossbow keeps all three;
        // an item outside the mod keeps all three.
        assertEquals(List.of(multi), tableEntries(ModItems.POUCHCROSSBOW));
        assertEquals(List.of(pierce, multi), tableEntries(ModItems.RAGECROSSBOW));
        assertEquals(List.of(pierce, replay, multi), tableEntries(ModItems.DISCCROSSBOW));
        assertEquals(List.of(pierce, replay, multi), tableEntries(class_1802.field_8687));
    }

    private static boolean armPose(class_1799 stack, class_1792 item, Operation<Boolean> original) throws Exception {
        // Calls the renderer mixin's static wrapper with the stack, the item it is checked
        // against, and the original operation.
        Method m = PlayerEntityRendererMixin.class.getDeclaredMethod("crossbow_expansion_getArmPose", class_1799.class, class_1792.class, Operation.class);
        m.setAccessible(true);
        return (boolean) m.invoke(null, stack, item, original);
    }

    @Test
    void moddedCrossbowsPassTheVanillaCrossbowCheck() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        // The original records its arguments and returns false. A true result therefore proves the
        // wrapper answered without calling through.
        Operation<Boolean> original = args -> { calls.add(args); return false; };
        for (class_1792 c : List.of(ModItems.RAGECROSSBOW, ModItems.CLUSTERCROSSBOW, ModItems.POUCHCROSSBOW, ModItems.WARDENCROSSBOW, ModItems.DISCCROSSBOW)) {
            // Each of the five modded crossbow stacks checked against the vanilla crossbow item
            // must answer true.
            assertTrue(armPose(new class_1799(c), class_1802.field_8399, original), c.toString());
        }
        assertTrue(calls.isEmpty());
    }

    @Test
    void otherArmPoseChecksGoToTheOriginal() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        Operation<Boolean> original = args -> { calls.add(args); return false; };
        class_1799 disc = new class_1799(ModItems.DISCCROSSBOW), emerald = new class_1799(class_1802.field_8687);
        // A check against another item, or with a stack from outside the mod, goes to the
        // original. The arguments are passed unchanged, and the calls are recorded in order.
        assertFalse(armPose(disc, class_1802.field_8107, original));
        assertFalse(armPose(emerald, class_1802.field_8399, original));
        assertEquals(2, calls.size());
        assertArrayEquals(new Object[]{disc, class_1802.field_8107}, calls.get(0));
        assertArrayEquals(new Object[]{emerald, class_1802.field_8399}, calls.get(1));
    }

    @Test
    void echoParticleLivesTwentyToFiftyTwoTicksAndRises() throws Exception {
        client();
        class_707<class_2400> factory = ParticleFactoryRegistry.getInstance().get(ModParticles.ECHO);
        Field vy = class_703.class.getDeclaredField("field_3869");
        vy.setAccessible(true);
        // Forty client worlds built from different ints sample the random lifetime and speed.
        for (int i = 0; i < 40; i++) {
            class_703 p = factory.method_3090(ModParticles.ECHO, new class_638(i), 0, 0, 0, 0, 0, 0);
            assertInstanceOf(EchoBreakParticle.class, p);
            // The lifetime must lie in 20 to 52, inclusive.
            assertTrue(p.method_3082() >= 20 && p.method_3082() <= 52, "lifetime " + p.method_3082());
            p.method_3070();
            double v = vy.getDouble(p);
            // After one tick, the private vertical velocity field read by reflection must lie
            // between 0.3 and 0.4, with a 1e-9 tolerance.
            assertTrue(v >= 0.3 - 1e-9 && v <= 0.4 + 1e-9, "upward speed " + v);
        }
    }

    @Test
    void smallBoomParticleAndDiscRenderer() {
        client();
        class_703 p = ParticleFactoryRegistry.getInstance().get(ModParticles.SMALLBOOM).method_3090(ModParticles.SMALLBOOM, new class_638(1), 0, 0, 0, 0, 0, 0);
        // The small boom lives exactly 16 ticks, and its billboard size at tick delta 0 is 0.3.
        assertEquals(16, p.method_3082());
        assertEquals(0.3F, ((class_3940) p).method_18132(0f));
        // The renderer that the client entrypoint registered for the disc type must be found.
        assertNotNull(EntityRendererRegistry.get(ModEntities.DISC));
    }
}
