package dev.quabedex.weatherrefind;

import java.util.function.Supplier;

public class WeatherRefindConfig {
    public static boolean customParticlesEnabled = true;
    public static boolean disableVanillaWeather = true;
    public static int particleTickDelay = 0;
    public static int particleRange = 24; // must be positive
    public static double rainDensity = 1.0;
    public static double snowDensity = 1.0;
    public static int rainMinHeight = 10;
    public static int rainMaxHeight = 20;
    public static int snowMinHeight = 10;
    public static int snowMaxHeight = 20;
    public static int rainParticleCount = 100;
    public static int snowParticleCount = 100;
    public static double rainSoundVolume = 0.5;
    /** The same setting: vanilla rain goes with its sound, which the mod's own then replaces. */
    public static final Supplier<Boolean> REDUCE_VANILLA_RAIN = () -> disableVanillaWeather;
}
