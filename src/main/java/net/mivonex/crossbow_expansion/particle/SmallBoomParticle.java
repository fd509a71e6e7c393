/*
 * Client-only particle with a fixed field_3847 of 16 and field_17867 of 0.3. Its Factory keeps one
 * class_4002 and passes it to every particle it creates.
 */
package net.mivonex.crossbow_expansion.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_691;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class SmallBoomParticle extends class_691 {
    /**
     * Only velX reaches the super constructor, and method_18142 runs after both fields are set.
     */
    protected SmallBoomParticle(class_638 clientWorld, double x, double y, double z, double velX, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, velX, spriteProvider);
        this.field_3847 = 16;
        this.field_17867 = 0.3F;
        this.method_18142(spriteProvider);
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double velX, double velY, double velZ) {
            // velY and velZ are dropped here, so only the first velocity component reaches the
            // particle.
            return new SmallBoomParticle(clientWorld, x, y, z, velX, this.spriteProvider);
        }
    }
}
