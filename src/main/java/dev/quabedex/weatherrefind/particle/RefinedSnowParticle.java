/*
 * A static count shared by all flakes rises for each flake made below MAX_ALIVE, and a flake made
 * at the cap is removed at once without being counted. remove() subtracts only once per flake.
 * Flakes start fully opaque, and the provider keeps its last sprite set in a static field, as the
 * rain drop's does.
 */
package dev.quabedex.weatherrefind.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.Heightmap;

/** A snowflake: falls slowly with a small drift until the ground or the end of its lifetime. */
public class RefinedSnowParticle extends TextureSheetParticle {
    /** A flake made at this count is removed at once and not counted. */
    public static final int MAX_ALIVE = 6000;
    private static int aliveCount;
    private boolean counted;

    public RefinedSnowParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet) {
        super(level, x, y, z);
        pickSprite(spriteSet);
        // Drift is drawn once per axis, from -0.01 up to 0.01 blocks a tick. Over the 300-tick
        // lifetime a flake strays about 3 blocks at most while it falls about 30.
        xd = (random.nextDouble() - 0.5) * 0.02;
        yd = -0.1;
        zd = (random.nextDouble() - 0.5) * 0.02;
        lifetime = 300;
        counted = aliveCount < MAX_ALIVE;
        if (counted) aliveCount++;
        else remove();
    }

    @Override
    public void tick() {
        super.tick();
        // This check runs after the move, as for the rain drop.
        if (y <= level.getHeight(Heightmap.Types.MOTION_BLOCKING, Mth.floor(x), Mth.floor(z))) remove();
    }

    @Override
    public void remove() {
        if (counted) aliveCount--;
        counted = false;
        super.remove();
    }

    public static int getAliveCount() { return aliveCount; }
    public static void resetAliveCount() { aliveCount = 0; }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private static SpriteSet cachedSpriteSet;
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) { this.spriteSet = cachedSpriteSet = spriteSet; }
        public static SpriteSet getCachedSpriteSet() { return cachedSpriteSet; }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new RefinedSnowParticle(level, x, y, z, spriteSet);
        }
    }
}
