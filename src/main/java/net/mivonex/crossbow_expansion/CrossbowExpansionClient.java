/*
 * Client entry point. It gives each of the two mod particle types its factory and gives the disc
 * entity type a renderer. Both particle types must already be registered before this runs; the
 * main entrypoint does that, and DiscWardenClientTest registers them itself when needed.
 */
package net.mivonex.crossbow_expansion;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.mivonex.crossbow_expansion.entity.ModEntities;
import net.mivonex.crossbow_expansion.particle.EchoBreakParticle;
import net.mivonex.crossbow_expansion.particle.ModParticles;
import net.mivonex.crossbow_expansion.particle.SmallBoomParticle;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class CrossbowExpansionClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each Factory::new is the Fabric pending factory, which receives the sprite provider the
        // registry supplies for that particle type.
        ParticleFactoryRegistry.getInstance().register(ModParticles.ECHO, EchoBreakParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.SMALLBOOM, SmallBoomParticle.Factory::new);
        // The disc is drawn as its item stack, which DiscEntity hands out as a flying item
        EntityRendererRegistry.register(ModEntities.DISC, class_953::new);
    }
}
