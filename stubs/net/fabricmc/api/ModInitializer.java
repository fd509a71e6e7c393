// Stand-in for Fabric Loader's ModInitializer, not the real API: only the members that the mod, the example and the tests call.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
