// Stand-in for Minecraft's client start: bootstraps the registries, creates the client, joins a flat
// world made from key=value arguments with the player at x 0, z 0 on the ground, and runs client ticks.
package net.minecraft.client.main;

import java.util.*;
import java.util.function.Function;
import java.util.stream.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.biome.Biome.Precipitation;

public class Main {
    private static final Map<String, String> OPTIONS = new HashMap<>(Map.of("ticks", "200", "rain", "1", "west", "rain", "east", "rain",
            "ground", "64", "roof", "none", "water", "none", "underwater", "false", "paused", "false"));

    public static void main(String[] args) throws ReflectiveOperationException {
        for (String arg : args) {
            if (OPTIONS.put(arg.split("=")[0], arg.substring(arg.indexOf('=') + 1)) == null) refuse("Unknown argument: " + arg);
        }
        Function<String, Integer> height = s -> s.equals("none") ? ClientLevel.NONE : Integer.valueOf(s);
        Function<String, Precipitation> precipitation = s -> Precipitation.valueOf(s.toUpperCase(Locale.ROOT));
        Function<String, Boolean> flag = Map.of("true", true, "false", false)::get;
        int ticks = get("ticks", Integer::valueOf), ground = get("ground", Integer::valueOf);
        float rain = get("rain", s -> Float.parseFloat(s) >= 0 && Float.parseFloat(s) <= 1 ? Float.valueOf(s) : null);
        ClientLevel level = new ClientLevel(rain, get("west", precipitation), get("east", precipitation), ground, get("roof", height), get("water", height));
        LocalPlayer player = new LocalPlayer(0, ground, 0, get("underwater", flag));
        boolean paused = get("paused", flag);

        BuiltInRegistries.freeze();
        Minecraft minecraft = new Minecraft();
        minecraft.setLevel(level);
        minecraft.player = player;
        minecraft.pause = paused;
        for (int tick = 1; tick <= ticks; tick++) {
            minecraft.tick();
            if (tick % 10 == 0) report(minecraft, "tick " + tick);
        }
        report(minecraft, "done after " + ticks + " ticks");
    }

    private static void report(Minecraft minecraft, String when) {
        System.out.println(when + ": particles " + count(minecraft.particleEngine.particles.stream().map(p -> p.getClass().getSimpleName()))
                + ", sounds " + count(minecraft.level.playedSounds.stream()) + ", vanilla rain ticks "
                + minecraft.weatherEffectRenderer.rainTicks + ", vanilla weather frames " + minecraft.rainFrames);
    }

    private static Map<String, Long> count(Stream<String> names) {
        return names.collect(Collectors.groupingBy(name -> name, TreeMap::new, Collectors.counting()));
    }

    private static <T> T get(String key, Function<String, T> parse) {
        try {
            return Objects.requireNonNull(parse.apply(OPTIONS.get(key)));
        } catch (RuntimeException e) {
            refuse("Bad value for " + key + ": " + OPTIONS.get(key));
            return null;
        }
    }

    private static void refuse(String message) {
        System.err.println(message);
        System.exit(2);
    }
}
