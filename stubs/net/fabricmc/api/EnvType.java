// Stand-in for Fabric Loader's EnvType, not the real API: only the members that the mod, the example and the tests call.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
