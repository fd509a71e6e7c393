/*
 * Client-only particle: its Factory builds each instance, hands it the sprite set and returns it.
 * The per-tick method_3070 lowers the value passed to method_3083 in the second half of life,
 * gives a random nudge on tick 1 and pulls field_3869 down on ticks 2 to 10.
 */
package net.mivonex.crossbow_expansion.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4955;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class EchoBreakParticle extends class_4955 {

    public EchoBreakParticle(class_638 world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        this.method_3087(1f);
        this.field_3839 = (this.field_3857 = this.field_3840.method_43057() * ((float) Math.PI * 2));
        // This overwrites whatever the super constructor put in field_3869, so it stays 0.0 until
        // tick 1 sets it.
        this.field_3869 = 0.0;
        // Math.random gives a denominator in [0.2, 1.0), so the lifetime is 20 to 52. For example,
        // 0.5 gives 8 / 0.6 = 13.33, cast to 13, plus 12 = 25.
        this.field_3847 = (int) (8.0 / (Math.random() * 0.8 + 0.2)) + 12;
    }

    @Override
    public void method_3070() {
        if (this.field_3866 > this.field_3847 / 2) {
            // field_3847 / 2 is integer division. With 25 the half is 12, so at field_3866 = 20
            // the value is 1 - 8 / 25 = 0.68, and it ends near 0.5 rather than 0.
            this.method_3083(1.0F - ((float)this.field_3866 - this.field_3847 / 2) / this.field_3847);
        }
        super.method_3070();
        if (this.field_3866 == 1){
            this.field_3852 += (Math.random() * 2.0 - 1.0) * 0.2;
            this.field_3869 = (0.3 + this.field_3840.method_43048(11)/100.0);
            this.field_3850 += (Math.random() * 2.0 - 1.0) * 0.2;
        } else if (this.field_3866 <= 10) {
            // The decrements over ticks 2 to 10 add up to 0.45 + 54 / 200 = 0.72.
            this.field_3869 -= 0.05 + this.field_3866/200.0;
        }
        if(this.field_3845){
            this.method_34753(0.0, 0.0, 0.0);
            this.method_3063(this.field_3858, this.field_3838 + 0.1, this.field_3856);
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static record Factory(class_4002 sprites) implements class_707<class_2400> {
        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double velX, double velY, double velZ) {
            EchoBreakParticle particle = new EchoBreakParticle(world, x, y, z, velX, velY, velZ);
            particle.method_18142(this.sprites);
            return particle;
        }
    }
}
