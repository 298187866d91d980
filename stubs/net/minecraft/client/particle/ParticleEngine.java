// Minecraft stand-in: loads sprite sets and ticks particles; nothing is drawn.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.function.Function;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    public ParticleEngine() {
        ParticleProviderRegistry.getInstance().forEach(this::register);
    }

    private void register(SimpleParticleType type, Function<SpriteSet, ParticleProvider<SimpleParticleType>> registration) {
        ResourceLocation id = Objects.requireNonNull(BuiltInRegistries.PARTICLE_TYPE.getKey(type), "unregistered particle type");
        List<ResourceLocation> sprites = new ArrayList<>();
        for (JsonElement texture : new JsonParser().parse(asset(id, "particles/", ".json")).getAsJsonObject().getAsJsonArray("textures")) {
            ResourceLocation sprite = ResourceLocation.parse(texture.getAsString());
            asset(sprite, "textures/particle/", ".png");
            sprites.add(sprite);
        }
        // The provider built here is discarded, so unlike Minecraft's engine this one never
        // creates particles by type.
        registration.apply(random -> sprites.get(random.nextInt(sprites.size())));
    }

    private static Reader asset(ResourceLocation id, String folder, String extension) {
        String path = "/assets/" + id.namespace() + "/" + folder + id.path() + extension;
        return new InputStreamReader(Objects.requireNonNull(ParticleEngine.class.getResourceAsStream(path), "missing " + path));
    }

    /**
     * There is no queue or cap here, unlike Minecraft.
     */
    public void add(Particle particle) { particles.add(particle); }

    public void clearParticles() { particles.clear(); }

    public void tick() {
        particles.removeIf(particle -> {
            particle.tick();
            return !particle.isAlive();
        });
    }
}
