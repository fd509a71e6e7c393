// Stand-in for Minecraft 1.21's FireworkRocketItem, not the game's class: only the members that the mod, the example and the tests call.
package net.minecraft;

import java.util.List;

public class class_1781 extends class_1792 {
    public class_1781(class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.minecraft.firework_rocket.flight"));
    }
}
