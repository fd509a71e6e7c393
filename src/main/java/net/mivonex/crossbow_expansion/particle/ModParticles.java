/*
 * Creates two simple particle types when the class loads. Only when registerModParticles is called
 * does it register them in class_7923.field_41180, under crossbow_expansion:echo and
 * crossbow_expansion:small_boom.
 */
package net.mivonex.crossbow_expansion.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {

    public static final class_2400 ECHO = FabricParticleTypes.simple();

    public static final class_2400 SMALLBOOM = FabricParticleTypes.simple();

    public static void registerModParticles() {
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("crossbow_expansion", "echo"), ECHO);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("crossbow_expansion", "small_boom"), SMALLBOOM);
    }
}
