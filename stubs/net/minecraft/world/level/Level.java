// Minecraft stand-in.
package net.minecraft.world.level;

public abstract class Level {
    /**
     * Concrete in Minecraft.
     */
    public abstract float getRainLevel(float partialTick);
}
