// Minecraft stand-in.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class FluidTags {
    /**
     * A plain id; Minecraft's is a TagKey.
     */
    public static final ResourceLocation WATER = ResourceLocation.withDefaultNamespace("water");
}
