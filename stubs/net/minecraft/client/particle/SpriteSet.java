// Minecraft stand-in.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    /**
     * Gives an id, not a TextureAtlasSprite as in Minecraft.
     */
    ResourceLocation get(RandomSource random);
}
