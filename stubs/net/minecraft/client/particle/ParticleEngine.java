// Stand-in for Minecraft's particle engine: builds each registered type's sprite set from
// assets/<namespace>/particles/<name>.json, keeps the live particles and ticks them. It draws nothing.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    public ParticleEngine() {
        ParticleProviderRegistry.getInstance().registerAll(this);
    }

    public interface SpriteParticleRegistration<T> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public <T> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = Objects.requireNonNull(BuiltInRegistries.PARTICLE_TYPE.getKey(type), "unregistered particle type");
        List<ResourceLocation> sprites = new ArrayList<>();
        Reader json = new InputStreamReader(asset(id.namespace() + "/particles/" + id.path() + ".json"));
        for (JsonElement texture : new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("textures")) {
            ResourceLocation sprite = ResourceLocation.parse(texture.getAsString());
            asset(sprite.namespace() + "/textures/particle/" + sprite.path() + ".png");
            sprites.add(sprite);
        }
        registration.create(random -> sprites.get(random.nextInt(sprites.size())));
    }

    private static InputStream asset(String path) {
        return Objects.requireNonNull(ParticleEngine.class.getResourceAsStream("/assets/" + path), "missing assets/" + path);
    }

    public void add(Particle particle) { particles.add(particle); }

    public void clearParticles() { particles.clear(); }

    public void tick() {
        particles.removeIf(particle -> {
            particle.tick();
            return !particle.isAlive();
        });
    }
}
