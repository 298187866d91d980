// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;

public class BuiltInRegistries {
    public static final Registry<SimpleParticleType> PARTICLE_TYPE = new Registry<>();

    /**
     * Freezes only this registry; Minecraft freezes all built-in ones.
     */
    public static void freeze() { PARTICLE_TYPE.freeze(); }
}
