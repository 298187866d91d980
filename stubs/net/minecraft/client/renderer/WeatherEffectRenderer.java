// Minecraft stand-in: vanilla weather, counted instead of drawn.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.state.level.WeatherRenderState;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WeatherEffectRenderer {
    public int rainTicks;

    public void tickRainParticles(Level level) {
        // Only counts rainy ticks; Minecraft's spawns splash particles and plays rain sounds.
        if (level.getRainLevel(1.0f) > 0.0f) rainTicks++;
    }

    public void extractRenderState(Level level, int ticks, float partialTick, Vec3 camera, WeatherRenderState state) {
        state.intensity = level.getRainLevel(partialTick);
    }
}
