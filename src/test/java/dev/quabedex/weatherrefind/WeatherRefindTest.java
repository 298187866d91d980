/*
 * Drives the mod tick by tick. One Minecraft is built for the whole class after the particle
 * registry is frozen, and each test joins a fresh ClientLevel, ticks it, then inspects the
 * particle list, the per-class alive counts, the recorded sounds and the vanilla weather counters.
 * Config fields are static and shared, so defaults() restores the two switches and the tick delay
 * before each test. Lists returned by join and tick are the engine's live list, so a size read
 * after a later tick reflects that tick.
 */
package dev.quabedex.weatherrefind;

import static dev.quabedex.weatherrefind.WeatherRefindConfig.*;
import static net.minecraft.client.multiplayer.ClientLevel.NONE;
import static net.minecraft.world.level.biome.Biome.Precipitation.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.quabedex.weatherrefind.particle.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome.Precipitation;
import org.junit.jupiter.api.*;

/** Runs under the loader stand-in's agent. */
class WeatherRefindTest {
    /**
     * Expected spawn on the first tick: 2% of the rain count, but at least 1. With the default of
     * 100 this is 2.
     */
    static final int FIRST_SPAWN = Math.max(1, (int) (rainParticleCount * 0.02f));
    static Minecraft mc;

    @BeforeAll
    static void start() throws Exception {
        // Freezing before the client is built makes any registration still pending at construction
        // throw, so the first test shows the mod's types were registered earlier.
        BuiltInRegistries.freeze();
        mc = new Minecraft();
    }

    @BeforeEach
    void defaults() {
        // Only these three settings are reset; a test that changed any other config field would
        // leak into the tests after it.
        customParticlesEnabled = disableVanillaWeather = true;
        particleTickDelay = 0;
    }

    static List<Particle> join(Precipitation precipitation, int roof, int water, int ticks) {
        // Uses rain level 1.0 and the same precipitation on both sides of x 0; a roof or water of
        // NONE means there is none. setLevel also empties the particle list.
        mc.setLevel(new ClientLevel(1.0f, precipitation, precipitation, roof, water));
        return tick(ticks);
    }

    /**
     * Returns the engine's own list, not a copy, so tick(0) simply reads the current particles.
     */
    static List<Particle> tick(int ticks) {
        for (int i = 0; i < ticks; i++) mc.tick();
        return mc.particleEngine.particles;
    }

    static List<String> sounds(Precipitation precipitation, int roof) {
        join(precipitation, roof, NONE, 20);
        // Gives each distinct sound line from 20 ticks, in the order each was first played.
        return mc.level.playedSounds.stream().distinct().toList();
    }

    @Test
    void startRegistersTypesBeforeFreezeLoadsSpritesAndRegistersTheTick() {
        var random = RandomSource.create();
        assertEquals("weatherrefind:rain", BuiltInRegistries.PARTICLE_TYPE.getKey(ModParticles.RAIN).toString());
        assertEquals("weatherrefind:rain", RefinedRainParticle.Provider.getCachedSpriteSet().get(random).toString());
        assertEquals("weatherrefind:snow", RefinedSnowParticle.Provider.getCachedSpriteSet().get(random).toString());
        // One rainy tick that spawns particles shows that the mod's tick handler was registered.
        assertFalse(join(RAIN, NONE, NONE, 1).isEmpty());
    }

    @Test
    void spawnsTheBiomesPrecipitationAroundThePlayerOutOfWater() {
        for (Precipitation precipitation : List.of(RAIN, SNOW)) {
            assertFalse(join(precipitation, NONE, NONE, 5).isEmpty());
            for (Particle particle : tick(0)) {
                assertEquals(precipitation == RAIN, particle instanceof RefinedRainParticle);
                // Only x is checked against particleRange; every spawn must be above the ground at
                // 64.
                assertTrue(Math.abs(particle.getPos().x()) <= particleRange && particle.getPos().y() > 64);
            }
        }
        // Water up to 200 covers the player at y 64, and then nothing may spawn.
        assertTrue(join(RAIN, NONE, 200, 5).isEmpty());
    }

    @Test
    void spawnsEaseWithTheRainLevelEveryDelayPlusOneTicks() {
        // The first tick spawns FIRST_SPAWN. A total above twice that after the second tick means
        // the second tick spawned more than the first.
        assertEquals(FIRST_SPAWN, join(RAIN, NONE, NONE, 1).size());
        assertTrue(tick(1).size() > 2 * FIRST_SPAWN);
        // Setting the rain level to 0 gives spawning two ticks to ease off. The count then holding
        // over five more ticks shows that no new drops appear.
        mc.level.setRainLevel(0.0f);
        int eased = tick(2).size();
        assertEquals(eased, tick(5).size());
        particleTickDelay = 2;
        // With a delay of 2, only the first of three ticks spawns and the fourth spawns again, so
        // spawns come every third tick.
        assertEquals(FIRST_SPAWN, join(RAIN, NONE, NONE, 3).size());
        assertTrue(tick(1).size() > FIRST_SPAWN);
    }

    @Test
    void worldChangeResetsCountsAndIntensityEvenWithParticlesOff() {
        join(SNOW, NONE, NONE, 20);
        join(RAIN, NONE, NONE, 1);
        // The first level's flakes were cleared from the list without remove() being called. A sum
        // equal to the rain's first spawn therefore shows that the level change reset the snow
        // count.
        assertEquals(FIRST_SPAWN, RefinedRainParticle.getAliveCount() + RefinedSnowParticle.getAliveCount());
        customParticlesEnabled = false;
        mc.setLevel(null);
        // Even with particles off, leaving the level must zero the rain count, and a rainy level
        // joined afterwards must spawn nothing.
        assertTrue(tick(1).isEmpty() && RefinedRainParticle.getAliveCount() == 0);
        assertTrue(join(RAIN, NONE, NONE, 5).isEmpty());
    }

    @Test
    void rainSoundFollowsCoverVolumeAndBiome() {
        // Open sky gives weather.rain at 0.2 times rainSoundVolume with pitch 1.0. A roof at 70,
        // above the player at 64, gives weather.rain.above at 0.1 times the volume with pitch 0.5.
        // With the 0.5 default these volumes are 0.1 and 0.05. Snow plays nothing.
        assertEquals(List.of("weather.rain volume " + 0.2f * (float) rainSoundVolume + " pitch 1.0"), sounds(RAIN, NONE));
        assertEquals(List.of("weather.rain.above volume " + 0.1f * (float) rainSoundVolume + " pitch 0.5"), sounds(RAIN, 70));
        assertEquals(List.of(), sounds(SNOW, NONE));
    }

    @Test
    void vanillaRainRunsOnlyWithTheSettingOff() {
        for (boolean off : new boolean[] {true, false}) {
            disableVanillaWeather = !off;
            int ran = mc.weatherEffectRenderer.rainTicks + mc.rainFrames;
            assertEquals(off, sounds(RAIN, NONE).isEmpty());
            // Each pass runs 20 ticks. With the setting off, both vanilla counters rise on every
            // tick, 40 in all, and the mod plays no sound; with it on, neither counter moves.
            assertEquals(off ? 40 : 0, mc.weatherEffectRenderer.rainTicks + mc.rainFrames - ran);
        }
    }

    @Test
    void rainParticleFadesInFallsToTheGroundAndCountsItsLife() {
        join(SNOW, NONE, NONE, 1);
        // Joins in snow so that no mod rain is spawned and the rain count covers this drop alone;
        // the drop fades in over 2 ticks from y 65.5.
        var drop = new RefinedRainParticle(mc.level, 0.5, 65.5, 0.5, RefinedRainParticle.Provider.getCachedSpriteSet(), 2);
        drop.tick();
        // After the first tick, alpha is (0+1)/2 = 0.5 and y is 64.5, still above the ground at
        // 64.
        assertTrue(drop.isAlive() && drop.getAlpha() == 0.5f && RefinedRainParticle.getAliveCount() == 1);
        drop.tick();
        // After the second tick, alpha is 1.0 and y is 63.5, so the ground check removes the drop
        // and the count falls back to 0.
        assertFalse(drop.isAlive() || drop.getAlpha() != 1.0f || RefinedRainParticle.getAliveCount() != 0);
    }

    @Test
    void snowParticleFallsSlowlyToTheGroundAndCountsItsLife() {
        join(RAIN, NONE, NONE, 1);
        // Starting at 64.15, the flake is at 64.05 after one tick and at 63.95 after two, which is
        // the first point at or below the ground at 64.
        var flake = new RefinedSnowParticle(mc.level, 0.5, 64.15, 0.5, RefinedSnowParticle.Provider.getCachedSpriteSet());
        flake.tick();
        assertTrue(flake.isAlive() && RefinedSnowParticle.getAliveCount() == 1);
        flake.tick();
        assertFalse(flake.isAlive() || RefinedSnowParticle.getAliveCount() != 0);
    }
}
