/*
 * Starts the mod the way the loader would, by running the main entrypoint named in fabric.mod.json
 * once before all tests. The tests then check that items, particles and the disc entity are
 * registered under the mod id. They also check that the installed hooks change item groups, loot
 * tables, trades and smithing templates as expected. Each helper fires one event invoker or trade
 * factory by hand and unpacks the result for the assertions. All tests share the registries and
 * listeners that the single startup filled.
 */
package net.mivonex.crossbow_expansion;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.mivonex.crossbow_expansion.item.ModItems;
import net.mivonex.crossbow_expansion.particle.ModParticles;
import net.minecraft.class_141;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_219;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_5819;
import net.minecraft.class_65;
import net.minecraft.class_7706;
import net.minecraft.class_77;
import net.minecraft.class_79;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8052;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The main entrypoint, started as the loader starts it, and what it hooks into the game. */
class StartTest {
    @BeforeAll
    static void startAsTheLoaderDoes() throws Exception {
        // If fabric.mod.json is not on the test classpath, the stream is null and setup fails
        // before any test runs.
        try (var in = StartTest.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            // Reads entrypoints.main[0] as a plain class name. An entry in object form would make
            // getAsString throw, and a class that is not a ModInitializer fails the cast.
            String main = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
        }
    }

    private static class_2960 id(String path) {
        // Builds crossbow_expansion:<path> ids for the registry lookups below.
        return class_2960.method_60655("crossbow_expansion", path);
    }

    @Test
    void startRegistersEverythingUnderTheModIdOnce() {
        for (String item : List.of("hand_crossbow", "rage_crossbow", "cluster_crossbow", "pouch_crossbow", "warden_crossbow",
                "disc_crossbow", "gold_smithing_template", "mangrove_smithing_template")) {
            // The id string is also the failure message, so a failure names the missing item.
            assertNotNull(class_7923.field_41178.method_10223(id(item)), item);
        }
        // The particle lookups must return the very objects ModParticles holds, not just any entry
        // under those ids.
        assertEquals(ModParticles.ECHO, class_7923.field_41180.method_10223(id("echo")));
        assertEquals(ModParticles.SMALLBOOM, class_7923.field_41180.method_10223(id("small_boom")));
        assertNotNull(class_7923.field_41177.method_10223(id("disc")));
        // A second registration must throw IllegalStateException, which shows that startup already
        // registered the particles.
        assertThrows(IllegalStateException.class, ModParticles::registerModParticles);
    }

    private static List<class_1792> tab(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Runs the group's modify-entries listeners on a fresh collector, so only the mod's
        // additions appear, in the order they were added.
        ItemGroupEvents.modifyEntriesEvent(group).invoker().modifyEntries(entries);
        return entries.getDisplayStacks().stream().map(class_1799::method_7909).toList();
    }

    @Test
    void tabsGetTheCrossbowsInOrderAndTheTemplates() {
        // Order matters here: the six crossbows must appear in exactly this sequence in one group,
        // and the two templates in another.
        assertEquals(List.of(ModItems.HANDCROSSBOW, ModItems.RAGECROSSBOW, ModItems.CLUSTERCROSSBOW, ModItems.POUCHCROSSBOW,
                ModItems.WARDENCROSSBOW, ModItems.DISCCROSSBOW), tab(class_7706.field_40202));
        assertEquals(List.of(ModItems.GOLDSMITHINGTEMPLATE, ModItems.MANGROVESMITHINGTEMPLATE), tab(class_7706.field_41062));
    }

    /** A vanilla table with two pools of its own, after the mod's listener has seen it. */
    private static class_52 loaded(String table) {
        class_52.class_53 builder = class_52.method_324();
        for (int i = 0; i < 2; i++) {
            // Each base pool holds one item entry, so the listener's additions are the pools past
            // index 1 and the entries past index 0.
            builder.method_336(class_55.method_347().method_351(class_77.method_411(class_1802.field_8687)));
        }
        // The key uses a vanilla-namespace path and the source is vanilla, so a listener that
        // filters on either one treats this as that vanilla table.
        LootTableEvents.MODIFY.invoker().modifyLootTable(class_5321.method_29179(class_7924.field_50079, class_2960.method_60656(table)), builder, LootTableSource.VANILLA);
        return builder.method_338();
    }

    /**
     * A pool added by the mod must roll exactly once and pass one chance condition with the given
     * chance. It must also hold a single item entry and carry one count function fixed at 1 to 1.
     */
    private static void assertChancePool(class_55 pool, float chance, class_1792 item) {
        assertEquals(class_44.method_32448(1.0F), pool.rolls());
        assertEquals(List.of(new class_219(chance)), pool.conditions());
        assertEquals(1, pool.entries().size());
        assertEquals(item, ((class_77) pool.entries().get(0)).item());
        assertEquals(List.of(new class_141(class_5662.method_32462(1.0F, 1.0F))), pool.functions());
    }

    @Test
    void lootTablesGetTheirCrossbowsAndOthersAreUntouched() {
        List<class_55> ancientCity = loaded("chests/ancient_city").pools();
        // Two base pools plus one added pool gives 3, and the added pool comes last.
        assertEquals(3, ancientCity.size());
        assertChancePool(ancientCity.get(2), 0.05F, ModItems.WARDENCROSSBOW);

        List<class_55> dungeon = loaded("chests/simple_dungeon").pools();
        assertEquals(3, dungeon.size());
        assertChancePool(dungeon.get(2), 0.2F, ModItems.DISCCROSSBOW);

        List<class_55> trailRuins = loaded("archaeology/trail_ruins_rare").pools();
        // trail_ruins_rare gets no new pool. Each base pool instead gains a second entry whose
        // single child is the pouch crossbow at weight 3.
        assertEquals(2, trailRuins.size());
        for (class_55 pool : trailRuins) {
            assertEquals(2, pool.entries().size());
            List<class_79> added = ((class_65) pool.entries().get(1)).children();
            assertEquals(1, added.size());
            assertEquals(ModItems.POUCHCROSSBOW, ((class_77) added.get(0)).item());
            assertEquals(3, ((class_77) added.get(0)).weight());
        }

        // desert_pyramid must stay unchanged: every pool still has its one entry and no
        // conditions.
        for (class_55 pool : loaded("chests/desert_pyramid").pools()) {
            assertEquals(1, pool.entries().size());
            assertEquals(List.of(), pool.conditions());
        }
    }

    private static List<class_1914> offers(List<class_3853.class_1652> factories) {
        List<class_1914> offers = new ArrayList<>();
        // Each factory builds its offer with a null entity and a random seeded with 1, so the same
        // offers come out on every run.
        factories.forEach(factory -> offers.add(factory.method_7246(null, class_5819.method_43049(1))));
        return offers;
    }

    private static void assertOffer(class_1914 offer, class_1792 sold, int experience) {
        // Every offer costs 64 of the same buy item, sells once and gives the stated merchant
        // experience.
        assertEquals(class_1802.field_8687, offer.firstBuyItem().item());
        assertEquals(64, offer.firstBuyItem().count());
        assertEquals(sold, offer.sellItem().method_7909());
        assertEquals(1, offer.maxUses());
        assertEquals(experience, offer.merchantExperience());
    }

    @Test
    void fletcherAndWanderingTraderSellCrossbows() {
        // The level-5 trades for this profession must be exactly two offers, cluster then rage.
        // The wandering trader's list 2 must be exactly one offer, the hand crossbow.
        List<class_1914> fletcher = offers(TradeOfferHelper.villagerOffers(class_3852.field_17058, 5));
        assertEquals(2, fletcher.size());
        assertOffer(fletcher.get(0), ModItems.CLUSTERCROSSBOW, 10);
        assertOffer(fletcher.get(1), ModItems.RAGECROSSBOW, 10);
        List<class_1914> wandering = offers(TradeOfferHelper.wanderingTraderOffers(2));
        assertEquals(1, wandering.size());
        assertOffer(wandering.get(0), ModItems.HANDCROSSBOW, 5);
    }

    private static void assertTemplate(class_1792 item, String ingredients, String additionsIcon) {
        class_8052 template = (class_8052) item;
        List<class_2561> tooltip = new ArrayList<>();
        // The tooltip builder gets null for its context and type arguments, so it must build its
        // lines from the template alone.
        template.method_7851(new class_1799(template), null, tooltip, null);
        assertEquals(List.of("Crossbow Upgrade", "item.minecraft.smithing_template.applies_to", "Crossbow",
                "item.minecraft.smithing_template.ingredients", ingredients), tooltip.stream().map(class_2561::method_10851).toList());
        assertEquals("Add Crossbow", template.method_48421().method_10851());
        assertEquals("Add " + ingredients, template.method_48422().method_10851());
        // Both templates share the crossbow base-slot icon; only the additions icon differs.
        assertEquals(List.of(class_2960.method_60654("crossbow_expansion:item/empty_slot_crossbow")), template.method_48423());
        assertEquals(List.of(class_2960.method_60654(additionsIcon)), template.method_48413());
        for (class_2960 icon : List.of(template.method_48423().get(0), template.method_48413().get(0))) {
            // An icon id maps to a texture path; for example
            // crossbow_expansion:item/empty_slot_gear becomes
            // assets/crossbow_expansion/textures/item/empty_slot_gear.png. That file must be on
            // the classpath.
            String png = "assets/" + icon.method_12836() + "/textures/" + icon.method_12832() + ".png";
            assertNotNull(StartTest.class.getClassLoader().getResource(png), png);
        }
    }

    @Test
    void templatesCarryTheirTextsAndIcons() {
        assertTemplate(ModItems.GOLDSMITHINGTEMPLATE, "Gear", "crossbow_expansion:item/empty_slot_gear");
        assertTemplate(ModItems.MANGROVESMITHINGTEMPLATE, "Sturdy Pouch", "crossbow_expansion:item/empty_slot_sturdy_pouch");
    }
}
