// Minecraft stand-in: the fluid's tag, or null.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public record FluidState(ResourceLocation tag) {
    public boolean is(ResourceLocation tag) {
        return tag.equals(this.tag);
    }
}
