// Stand-in for Minecraft 1.21's TradeOffers, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_3853 {
    @FunctionalInterface
    public interface class_1652 {
        class_1914 method_7246(class_1297 entity, class_5819 random);
    }
}
