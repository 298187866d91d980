// Stand-in for Minecraft's extracted weather state.
package net.minecraft.client.renderer.state.level;

public class WeatherRenderState {
    public float intensity;
}
