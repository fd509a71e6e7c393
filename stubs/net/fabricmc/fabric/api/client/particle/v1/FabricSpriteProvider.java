// Stand-in for Fabric API's FabricSpriteProvider, not the real API: only the members that the mod, the example and the tests call.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_4002;

public interface FabricSpriteProvider extends class_4002 {
    List<class_1058> getSprites();
}
