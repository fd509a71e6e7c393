package net.mivonex.crossbow_expansion.entity.entity;

import net.mivonex.crossbow_expansion.entity.ModEntities;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3856;

/**
 * A music disc shot from the disc crossbow. It carries the disc stack, which the flying-item
 * renderer draws.
 */
public class DiscEntity extends class_1665 implements class_3856 {
    private boolean replay;

    public DiscEntity(class_1299<? extends DiscEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Only a disc that may be picked up in survival (pickUp) is given back; the others are
     * creative-only.
     */
    public DiscEntity(class_1937 world, class_1309 owner, class_1799 disc, int pierceLevel, boolean pickUp, boolean replay) {
        super(ModEntities.DISC, owner, world, disc, null);
        this.method_7451((byte) pierceLevel);
        this.field_7572 = pickUp ? class_1665.class_1666.field_7593 : class_1665.class_1666.field_7594;
        this.replay = replay;
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8623);
    }

    @Override
    public class_1799 method_7495() {
        return this.method_54759();
    }

    /**
     * With Replay, a disc that hits anything goes back into its shooter's inventory when it may be
     * picked up, and leaves the world either way.
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (this.replay && !this.method_37908().field_9236 && this.method_24921() instanceof class_1657 player) {
            if (this.field_7572 == class_1665.class_1666.field_7593) {
                player.method_31548().method_7394(this.method_7445());
            }
            this.method_31472();
        }
    }
}
