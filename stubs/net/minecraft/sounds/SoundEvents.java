// Minecraft stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Plain ids here; Minecraft's are SoundEvent objects.
     */
    public static final ResourceLocation WEATHER_RAIN = ResourceLocation.withDefaultNamespace("weather.rain");
    public static final ResourceLocation WEATHER_RAIN_ABOVE = ResourceLocation.withDefaultNamespace("weather.rain.above");
}
