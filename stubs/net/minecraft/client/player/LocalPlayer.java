// Stand-in for Minecraft's client player: a position and whether it is under water.
package net.minecraft.client.player;

public class LocalPlayer {
    private final double x, y, z;
    private final boolean underWater;

    public LocalPlayer(double x, double y, double z, boolean underWater) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.underWater = underWater;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public boolean isUnderWater() { return underWater; }
}
