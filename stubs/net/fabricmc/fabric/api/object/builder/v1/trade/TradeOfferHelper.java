// Stand-in for Fabric API's TradeOfferHelper, not the real API: only the members that the mod, the example and the tests call.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_3852;
import net.minecraft.class_3853;

/** Keeps the offer factories by profession and level, where the game takes them from. */
public final class TradeOfferHelper {
    private static final Map<class_3852, Map<Integer, List<class_3853.class_1652>>> VILLAGER = new HashMap<>();
    private static final Map<Integer, List<class_3853.class_1652>> WANDERING_TRADER = new HashMap<>();

    public static void registerVillagerOffers(class_3852 profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        factories.accept(VILLAGER.computeIfAbsent(profession, key -> new HashMap<>()).computeIfAbsent(level, key -> new ArrayList<>()));
    }

    public static void registerWanderingTraderOffers(int level, Consumer<List<class_3853.class_1652>> factories) {
        factories.accept(WANDERING_TRADER.computeIfAbsent(level, key -> new ArrayList<>()));
    }

    public static List<class_3853.class_1652> villagerOffers(class_3852 profession, int level) {
        return List.copyOf(VILLAGER.getOrDefault(profession, Map.of()).getOrDefault(level, List.of()));
    }

    public static List<class_3853.class_1652> wanderingTraderOffers(int level) {
        return List.copyOf(WANDERING_TRADER.getOrDefault(level, List.of()));
    }
}
