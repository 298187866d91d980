// Minecraft stand-in, its components named as the accessors the mod calls.
package net.minecraft.client.player;

public record LocalPlayer(double getX, double getY, double getZ, boolean isUnderWater) {
}
