// Minecraft stand-in: runs the client entrypoints; joining puts the player at 0, 64, 0.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.minecraft.client.renderer.state.level.WeatherRenderState;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    public ClientLevel level;
    public LocalPlayer player;
    public final ParticleEngine particleEngine;
    public final WeatherEffectRenderer weatherEffectRenderer = new WeatherEffectRenderer();
    public int rainFrames;
    final WeatherRenderState state = new WeatherRenderState();

    public Minecraft() throws ReflectiveOperationException {
        Knot.runClientEntrypoints();
        particleEngine = new ParticleEngine();
    }

    public boolean isPaused() { return false; }

    public void setLevel(ClientLevel level) {
        this.level = level;
        player = level == null ? null : new LocalPlayer(0, 64, 0, false);
        particleEngine.clearParticles();
    }

    public void tick() {
        particleEngine.tick();
        ClientTickEvents.END_CLIENT_TICK.forEach(handler -> handler.accept(this));
        if (level == null) return;
        weatherEffectRenderer.tickRainParticles(level);
        // Extraction runs once per tick here, so rainFrames counts rainy ticks; Minecraft extracts
        // weather render state for each rendered frame.
        weatherEffectRenderer.extractRenderState(level, 0, 1.0f, new Vec3(0, 0, 0), state);
        if (state.intensity > 0.0f) rainFrames++;
    }
}
