// The loader's part, as a stand-in: reads the mod's entrypoints from fabric.mod.json, calls them,
// then does with the mod's hooks what the game does, and prints what came of them.
package loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5819;
import net.minecraft.class_7706;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class RunMod {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (var in = RunMod.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints always run, right after the main ones, whereas Fabric Loader runs
        // client entrypoints only in a client environment.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        printIds("items", class_7923.field_41178);
        printIds("particles", class_7923.field_41180);
        printIds("entity types", class_7923.field_41177);

        for (var group : List.of(class_7706.field_40202, class_7706.field_41062)) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(group).invoker().modifyEntries(entries);
            System.out.println("tab " + group.method_29177().method_12832() + ": " + entries.getDisplayStacks());
        }

        for (String table : List.of("chests/ancient_city", "chests/simple_dungeon", "archaeology/trail_ruins_rare")) {
            // A vanilla table as it loads: one pool of its own.
            class_52.class_53 builder = class_52.method_324().method_336(class_55.method_347().method_352(class_44.method_32448(1.0F)).method_351(class_77.method_411(class_1802.field_8687)));
            LootTableEvents.MODIFY.invoker().modifyLootTable(class_5321.method_29179(class_7924.field_50079, class_2960.method_60656(table)), builder, LootTableSource.VANILLA);
            System.out.println("loot " + table + ": " + builder.method_338());
        }

        class_5819 random = class_5819.method_43049(0);
        for (class_3853.class_1652 factory : TradeOfferHelper.villagerOffers(class_3852.field_17058, 5)) {
            System.out.println("fletcher level 5 trade: " + factory.method_7246(null, random));
        }
        for (class_3853.class_1652 factory : TradeOfferHelper.wanderingTraderOffers(2)) {
            System.out.println("wandering trader trade: " + factory.method_7246(null, random));
        }
    }

    private static void printIds(String what, class_2378<?> registry) {
        for (class_2960 id : registry.ids()) {
            if (id.method_12836().equals("crossbow_expansion")) {
                System.out.println(what + ": " + id);
            }
        }
    }
}
