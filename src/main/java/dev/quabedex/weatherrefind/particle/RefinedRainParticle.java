/*
 * Each drop made below MAX_ALIVE adds one to a static count that all drops share, and a drop made
 * at the cap is removed at once without being counted. remove() subtracts only once per drop, so a
 * drop ended by its lifetime and then by the ground check in the same tick is not taken off twice.
 * The provider keeps its last sprite set in a static field, for code that has no provider at hand.
 */
package dev.quabedex.weatherrefind.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.Heightmap;

/** A rain drop: falls a block a tick until the ground or the end of its lifetime. */
public class RefinedRainParticle extends TextureSheetParticle {
    /** A drop made at this count is removed at once and not counted. */
    public static final int MAX_ALIVE = 6000;
    private static int aliveCount;
    private final int fadeIn;
    private boolean counted;

    public RefinedRainParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, int fadeIn) {
        super(level, x, y, z);
        pickSprite(spriteSet);
        this.fadeIn = fadeIn;
        alpha = fadeIn > 0 ? 0.0f : 1.0f;
        yd = -1.0;
        lifetime = 60; // enough to fall from the highest spawn height
        counted = aliveCount < MAX_ALIVE;
        if (counted) aliveCount++;
        else remove();
    }

    @Override
    public void tick() {
        // With fadeIn 2, alpha is 0 when the drop is made, 0.5 after the first tick and 1.0 after
        // the second; a fadeIn of 0 never enters this branch.
        if (age < fadeIn) alpha = (age + 1) / (float) fadeIn;
        super.tick();
        // This check runs after super.tick() has moved the drop, so the drop goes on the first
        // tick it ends at or below its column's top blocking height.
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
            return new RefinedRainParticle(level, x, y, z, spriteSet, 0);
        }
    }
}
