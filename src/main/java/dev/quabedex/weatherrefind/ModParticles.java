/*
 * Creates the rain and snow particle types when the class loads. register() files these same
 * objects in the particle-type registry as weatherrefind:rain and weatherrefind:snow, and it must
 * run before that registry is frozen.
 */
package dev.quabedex.weatherrefind;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ModParticles {
    public static final SimpleParticleType RAIN = FabricParticleTypes.simple();
    public static final SimpleParticleType SNOW = FabricParticleTypes.simple();

    public static void register() {
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.fromNamespaceAndPath("weatherrefind", "rain"), RAIN);
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.fromNamespaceAndPath("weatherrefind", "snow"), SNOW);
    }
}
