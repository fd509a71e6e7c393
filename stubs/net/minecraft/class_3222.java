// Stand-in for Minecraft 1.21's ServerPlayerEntity, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final class_3442 statHandler = new class_3442();

    public class_3222(class_3218 world) {
        super(world);
    }

    public class_3442 method_14248() {
        return statHandler;
    }

    @Override
    public void method_7342(class_3445<?> stat, int amount) {
        statHandler.values.merge(stat, amount, Integer::sum);
    }
}
