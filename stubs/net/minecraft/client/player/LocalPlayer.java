// Stand-in for Minecraft's client player: a position and whether it is under water, under the names of
// the accessors the mod calls.
package net.minecraft.client.player;

public record LocalPlayer(double getX, double getY, double getZ, boolean isUnderWater) {
}
