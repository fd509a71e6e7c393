// Stand-in for Fabric API's LootTableSource, not the real API: only the members that the mod, the example and the tests call.
package net.fabricmc.fabric.api.loot.v2;

public enum LootTableSource {
    VANILLA,
    MOD,
    DATA_PACK,
    REPLACED
}
