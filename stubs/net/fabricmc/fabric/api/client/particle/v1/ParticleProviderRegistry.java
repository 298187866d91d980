// Fabric API stand-in: the particle engine takes these registrations when it is made.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.LinkedHashMap;
import java.util.function.Function;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.SimpleParticleType;

public final class ParticleProviderRegistry extends LinkedHashMap<SimpleParticleType, Function<SpriteSet, ParticleProvider<SimpleParticleType>>> {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();

    public static ParticleProviderRegistry getInstance() { return INSTANCE; }
    public void register(SimpleParticleType type, Function<SpriteSet, ParticleProvider<SimpleParticleType>> factory) { put(type, factory); }
}
