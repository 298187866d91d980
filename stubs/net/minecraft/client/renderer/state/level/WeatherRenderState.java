// Stand-in for Minecraft's extracted weather state: the rain level a frame draws.
package net.minecraft.client.renderer.state.level;

public class WeatherRenderState {
    public float intensity;
}
