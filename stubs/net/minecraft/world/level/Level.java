// Stand-in for Minecraft's level: its rain level.
package net.minecraft.world.level;

public abstract class Level {
    public abstract float getRainLevel(float partialTick);
}
