/*
 * Drives client-side weather effects: it registers renderers for two custom particle types and a
 * handler that runs at the end of every client tick. Each tick eases one shared intensity value
 * toward the level's rain level. When vanilla weather is disabled it may play rain sounds. Every
 * few ticks it scatters rain and snow particles in columns around the player wherever the biome's
 * precipitation matches. All state lives in static fields and is cleared whenever the client's
 * level object changes.
 */
package dev.quabedex.weatherrefind;

import dev.quabedex.weatherrefind.particle.RefinedRainParticle;
import dev.quabedex.weatherrefind.particle.RefinedSnowParticle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public class WeatherRefindClient implements ClientModInitializer {

    /**
     * One generator serves spawn offsets, heights, density rolls and sound timing.
     */
    private static final RandomSource RANDOM = RandomSource.create();
    /**
     * Intensity moves by this much per counted tick, so a full fade from 0 to 1 takes 50 ticks.
     */
    private static final float TRANSITION_SPEED = 0.02f;
    /**
     * Reused scratch position, so no new object is allocated per candidate. Both spawn loops and
     * the biome check overwrite it, so every use sets it before reading it.
     */
    private static final BlockPos.MutableBlockPos SPAWN_TEMP_POS = new BlockPos.MutableBlockPos();

    /**
     * Ticks left before the next spawn batch; a delay of 2 spawns on every third counted tick.
     */
    private static int particleCooldown = 0;
    private static float weatherIntensity = 0.0f;

    /**
     * Counts sound calls since the last rain sound; the firing test in tickRainSound reads it.
     */
    private static int rainSoundTime = 0;
    private static float cachedSoundVol = 0.5f;
    /**
     * Counts down calls until the configured volume is read again.
     */
    private static int soundVolTimer = 0;
    private static boolean playerUnderCover = false;
    private static boolean playerInRainBiome = false;
    /**
     * The biome check runs every 100 sound calls and the cover check every 30, which keeps world
     * lookups off most ticks.
     */
    private static int biomeCheckTimer = 0;
    private static int coverCheckTimer = 0;
    /**
     * Compared by reference, so leaving a world (null) or loading another one both count as a
     * change.
     */
    private static ClientLevel lastLevel = null;

    @Override
    public void onInitializeClient() {

        // 注册自定义粒子渲染器 -------------------------------------
        ParticleProviderRegistry.getInstance()
                .register(ModParticles.RAIN, RefinedRainParticle.Provider::new);
        ParticleProviderRegistry.getInstance()
                .register(ModParticles.SNOW, RefinedSnowParticle.Provider::new);

        // 注册客户端 Tick 事件 ------------------------------------
        ClientTickEvents.END_CLIENT_TICK.register(WeatherRefindClient::onClientTick);

        WeatherRefind.LOGGER.info("[WeatherRefind] Client initialization complete.");
    }

    /**
     * 清除所有独立天气状态和引擎状态，防止跨世界/跨会话泄漏。
     */
    private static void resetWeatherState() {
        // Zero intensity makes weather fade in again after a world switch, and zero timers force
        // fresh biome, cover and volume reads on the next sound call.
        weatherIntensity = 0.0f;
        particleCooldown = 0;
        rainSoundTime = 0;
        soundVolTimer = 0;
        biomeCheckTimer = 0;
        coverCheckTimer = 0;
        playerUnderCover = false;
        playerInRainBiome = false;
        RefinedRainParticle.resetAliveCount();
        RefinedSnowParticle.resetAliveCount();
    }

    /**
     * 每客户端Tick渲染天气粒子。
     */
    private static void onClientTick(Minecraft mc) {

        ClientLevel level = mc.level;
        // This comparison runs before every early return, so state is cleared even when the mod is
        // disabled or no world is loaded.
        if (level != lastLevel) {
            resetWeatherState();
            lastLevel = level;
        }

        if (!WeatherRefindConfig.customParticlesEnabled)
            return;

        // Paused or submerged ticks return before the easing step, so intensity and cooldown stay
        // frozen.
        if (level == null || mc.player == null || mc.isPaused())
            return;

        if (mc.player.isUnderWater())
            return;

        float rainLevel = level.getRainLevel(1.0f);
        // The step is clamped so it never overshoots: with rainLevel 0.5 and intensity 0.49,
        // min(0.5, 0.51) gives 0.5.
        if (weatherIntensity < rainLevel) {
            weatherIntensity = Math.min(rainLevel, weatherIntensity + TRANSITION_SPEED);
        } else if (weatherIntensity > rainLevel) {
            weatherIntensity = Math.max(rainLevel, weatherIntensity - TRANSITION_SPEED);
        }
        // Once the weather has faded out fully, both sounds and spawning stop.
        if (weatherIntensity <= 0.0f)
            return;

        if (WeatherRefindConfig.disableVanillaWeather) {
            tickRainSound(mc, level);
        }

        if (particleCooldown > 0) {
            particleCooldown--;
            return;
        }
        particleCooldown = WeatherRefindConfig.particleTickDelay;

        int playerX = Mth.floor(mc.player.getX());
        int playerY = Mth.floor(mc.player.getY());
        int playerZ = Mth.floor(mc.player.getZ());

        int range = WeatherRefindConfig.particleRange;
        double rainDensity = WeatherRefindConfig.rainDensity;
        double snowDensity = WeatherRefindConfig.snowDensity;

        int rainMinH = WeatherRefindConfig.rainMinHeight;
        int rainMaxH = WeatherRefindConfig.rainMaxHeight;
        int snowMinH = WeatherRefindConfig.snowMinHeight;
        int snowMaxH = WeatherRefindConfig.snowMaxHeight;

        ParticleEngine particleEngine = mc.particleEngine;
        // Each loop makes at least one attempt; for example, a count of 200 at intensity 0.25
        // gives 50 attempts.
        int rainCount = Math.max(1, (int) (WeatherRefindConfig.rainParticleCount * weatherIntensity));
        int snowCount = Math.max(1, (int) (WeatherRefindConfig.snowParticleCount * weatherIntensity));
        SpriteSet rainSprites = RefinedRainParticle.Provider.getCachedSpriteSet();
        SpriteSet snowSprites = RefinedSnowParticle.Provider.getCachedSpriteSet();
        // The providers cache these sprite sets, and spawning waits until both are available.
        if (rainSprites == null || snowSprites == null) return;

        // 降雨 -------------------------------------------------
        // 在当前粒子半径内随机生成雨滴
        for (int i = 0; i < rainCount; i++) {
            // The difference of two draws gives an offset from -(range-1) to range-1 that clusters
            // near the player; range must be positive or nextInt throws. With range 32 the offset
            // runs from -31 to 31.
            int offX = playerX + RANDOM.nextInt(range) - RANDOM.nextInt(range);
            int offZ = playerZ + RANDOM.nextInt(range) - RANDOM.nextInt(range);
            int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, offX, offZ);

            // Spawns start at least one block above the top motion-blocking block. maxY is kept
            // above minY so the nextInt bound stays positive. Example: playerY 64, min 5, max 20
            // and a surface at 80 give minY 81 and maxY 84, so spawnY is 81 to 83.
            int minY = Math.max(playerY + rainMinH, surfaceY + 1);
            int maxY = Math.max(playerY + rainMaxH, minY + 1);
            int spawnY = minY + RANDOM.nextInt(maxY - minY);

            SPAWN_TEMP_POS.set(offX, spawnY, offZ);

            // 跳过位于水体中的生成位置
            if (level.getFluidState(SPAWN_TEMP_POS).is(FluidTags.WATER))
                continue;

            // Precipitation is tested at the spawn point, not at the player, so rain and snow can
            // split along a biome border.
            Biome.Precipitation precipitation = level.getBiome(SPAWN_TEMP_POS).value()
                    .getPrecipitationAt(SPAWN_TEMP_POS, level.getSeaLevel());
            if (precipitation != Biome.Precipitation.RAIN)
                continue;

            // Density acts as a keep probability: 0.7 keeps about 70% of the attempts.
            if (RANDOM.nextFloat() >= rainDensity)
                continue;

            // A random fraction inside the block keeps drops off the block grid.
            double px = SPAWN_TEMP_POS.getX() + RANDOM.nextDouble();
            double py = SPAWN_TEMP_POS.getY() + RANDOM.nextDouble();
            double pz = SPAWN_TEMP_POS.getZ() + RANDOM.nextDouble();

            // Drops spawned less than 15 blocks above the player get a 40-tick fade value; higher
            // ones get 0.
            int fadeIn = (SPAWN_TEMP_POS.getY() - playerY) < 15 ? 40 : 0;
            particleEngine.add(new RefinedRainParticle(level, px, py, pz, rainSprites, fadeIn));
        }

        // 下雪 -------------------------------------------------
        for (int i = 0; i < snowCount; i++) {
            int offX = playerX + RANDOM.nextInt(range) - RANDOM.nextInt(range);
            int offZ = playerZ + RANDOM.nextInt(range) - RANDOM.nextInt(range);
            int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, offX, offZ);

            int minY = Math.max(playerY + snowMinH, surfaceY + 1);
            int maxY = Math.max(playerY + snowMaxH, minY + 1);
            int spawnY = minY + RANDOM.nextInt(maxY - minY);

            SPAWN_TEMP_POS.set(offX, spawnY, offZ);

            if (level.getFluidState(SPAWN_TEMP_POS).is(FluidTags.WATER))
                continue;

            Biome.Precipitation precipitation = level.getBiome(SPAWN_TEMP_POS).value()
                    .getPrecipitationAt(SPAWN_TEMP_POS, level.getSeaLevel());
            if (precipitation != Biome.Precipitation.SNOW)
                continue;

            if (RANDOM.nextFloat() >= snowDensity)
                continue;

            double px = SPAWN_TEMP_POS.getX() + RANDOM.nextDouble();
            double py = SPAWN_TEMP_POS.getY() + RANDOM.nextDouble();
            double pz = SPAWN_TEMP_POS.getZ() + RANDOM.nextDouble();

            particleEngine.add(new RefinedSnowParticle(level, px, py, pz, snowSprites));
        }
    }

    /**
     * 自定义雨声触发。
     */
    private static void tickRainSound(Minecraft mc, ClientLevel level) {

        // The configured volume is re-read once every 20 calls.
        if (soundVolTimer <= 0) {
            soundVolTimer = 20;
            cachedSoundVol = (float) WeatherRefindConfig.rainSoundVolume;
        }
        soundVolTimer--;

        if (cachedSoundVol <= 0.0f)
            return;

        if (mc.player == null || mc.player.isUnderWater())
            return;

        float rainAmount = level.getRainLevel(1.0f);
        // The negated test also treats NaN as no rain and restarts the sound spacing.
        if (!(rainAmount > 0.0f)) {
            rainSoundTime = 0;
            return;
        }

        if (biomeCheckTimer <= 0) {
            biomeCheckTimer = 100;
            int px = Mth.floor(mc.player.getX());
            int py = Mth.floor(mc.player.getY());
            int pz = Mth.floor(mc.player.getZ());
            SPAWN_TEMP_POS.set(px, py, pz);
            // The biome result is reused for the next 100 calls even if the player moves.
            playerInRainBiome = level.getBiome(SPAWN_TEMP_POS).value()
                    .getPrecipitationAt(SPAWN_TEMP_POS, level.getSeaLevel()) == Biome.Precipitation.RAIN;
        }
        biomeCheckTimer--;
        if (!playerInRainBiome)
            return;

        if (coverCheckTimer <= 0) {
            coverCheckTimer = 30;
            int px = Mth.floor(mc.player.getX());
            int py = Mth.floor(mc.player.getY());
            int pz = Mth.floor(mc.player.getZ());
            // A motion-blocking block above the player's floored Y counts as cover.
            playerUnderCover = level.getHeight(Heightmap.Types.MOTION_BLOCKING, px, pz) > py;
        }
        coverCheckTimer--;

        // The counter rises after each compare. The first call after a sound never fires, the
        // second fires with 1/3 chance, the third with 2/3 chance, and the fourth always fires.
        if (RANDOM.nextInt(3) < rainSoundTime++) {
            rainSoundTime = 0;
            double px = mc.player.getX();
            double py = mc.player.getY();
            double pz = mc.player.getZ();
            // Under cover the sound is quieter and lower-pitched (0.1 volume, 0.5 pitch) than in
            // the open (0.2 volume, 1.0 pitch). Both volumes are scaled by the configured volume.
            if (playerUnderCover) {
                level.playLocalSound(px, py, pz, SoundEvents.WEATHER_RAIN_ABOVE,
                        SoundSource.WEATHER, 0.1f * cachedSoundVol, 0.5f, false);
            } else {
                level.playLocalSound(px, py, pz, SoundEvents.WEATHER_RAIN,
                        SoundSource.WEATHER, 0.2f * cachedSoundVol, 1.0f, false);
            }
        }
    }
}
