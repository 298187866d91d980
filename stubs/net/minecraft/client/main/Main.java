// Minecraft stand-in: the start, running client ticks in a flat world made from key=value arguments.
package net.minecraft.client.main;

import static java.util.stream.Collectors.*;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.biome.Biome.Precipitation;

public class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        Map<String, String> options = new HashMap<>(Map.of("ticks", "200", "rain", "1", "west", "rain", "east", "rain"));
        for (String arg : args) {
            String[] option = arg.split("=", 2);
            if (option.length < 2 || options.put(option[0], option[1]) == null) throw new IllegalArgumentException("Unknown argument " + arg);
        }
        int ticks = Integer.parseInt(options.get("ticks"));
        ClientLevel level = new ClientLevel(Float.parseFloat(options.get("rain")), precipitation(options.get("west")),
                precipitation(options.get("east")), ClientLevel.NONE, ClientLevel.NONE);
        BuiltInRegistries.freeze();
        Minecraft minecraft = new Minecraft();
        minecraft.setLevel(level);
        // Unlike Minecraft's own main, which runs until the game closes, this stops after the
        // ticks option, 200 by default, and reports every tenth tick and the last.
        for (int tick = 1; tick <= ticks; tick++) {
            minecraft.tick();
            if (tick % 10 == 0 || tick == ticks) report(minecraft, "tick " + tick);
        }
    }

    private static Precipitation precipitation(String value) { return Precipitation.valueOf(value.toUpperCase(Locale.ROOT)); }

    private static void report(Minecraft minecraft, String when) {
        System.out.println(when + ": particles " + count(minecraft.particleEngine.particles.stream().map(p -> p.getClass().getSimpleName()))
                + ", sounds " + count(minecraft.level.playedSounds.stream()) + ", vanilla rain ticks "
                + minecraft.weatherEffectRenderer.rainTicks + ", vanilla weather frames " + minecraft.rainFrames);
    }

    private static Map<String, Long> count(Stream<String> names) {
        return names.collect(groupingBy(name -> name, TreeMap::new, counting()));
    }
}
