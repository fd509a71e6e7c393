// Stand-in for Minecraft 1.21's DamageSources, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48821(class_1297 attacker) {
        return new class_1282("sonic_boom", attacker);
    }
}
