// Minecraft stand-in.
package net.minecraft.client.renderer.state.level;

public class WeatherRenderState {
    public float intensity;

    public void reset() { intensity = 0; }
}
