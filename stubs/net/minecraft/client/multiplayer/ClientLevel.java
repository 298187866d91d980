// Minecraft stand-in: ground at 64, a roof, water below a height (or NONE), a biome each side of x 0.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public class ClientLevel extends Level {
    public static final int NONE = Integer.MIN_VALUE;
    public final List<String> playedSounds = new ArrayList<>();
    private final Biome west, east;
    private final int roof, water;
    private float rainLevel;

    public ClientLevel(float rainLevel, Biome.Precipitation west, Biome.Precipitation east, int roof, int water) {
        this.rainLevel = rainLevel;
        this.west = new Biome(west);
        this.east = new Biome(east);
        this.roof = roof;
        this.water = water;
    }

    @Override public float getRainLevel(float partialTick) { return rainLevel; }
    public void setRainLevel(float rainLevel) { this.rainLevel = rainLevel; }
    public int getSeaLevel() { return 63; }
    public Holder<Biome> getBiome(BlockPos pos) { return new Holder<>(pos.getX() < 0 ? west : east); }
    public FluidState getFluidState(BlockPos pos) { return new FluidState(pos.getY() < water ? FluidTags.WATER : null); }
    /**
     * The heightmap type and column are ignored: every column reports 64, or the roof plus one if
     * that is higher, unlike Minecraft's per-column heightmaps.
     */
    public int getHeight(Heightmap.Types type, int x, int z) { return Math.max(64, roof + 1); }

    public void playLocalSound(double x, double y, double z, ResourceLocation sound, SoundSource source, float volume, float pitch, boolean delay) {
        playedSounds.add(sound.path() + " volume " + volume + " pitch " + pitch);
    }
}
