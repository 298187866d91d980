// Minecraft stand-in.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public record Biome(Precipitation precipitation) {
    /**
     * Ignores pos and seaLevel, unlike Minecraft, where temperature at the position picks snow or
     * rain.
     */
    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        return precipitation;
    }

    public enum Precipitation {
        NONE, RAIN, SNOW
    }
}
