// Minecraft stand-in: a particle that moves until its lifetime ends; nothing is drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double x, y, z, xd, yd, zd;
    protected float alpha = 1.0f;
    protected int age, lifetime;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() {
        // Unlike in Minecraft, there is no gravity, friction or collision, and the tick that ends
        // a lifetime still moves the particle.
        if (age++ >= lifetime) remove();
        x += xd;
        y += yd;
        z += zd;
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public Vec3 getPos() { return new Vec3(x, y, z); }
    public float getAlpha() { return alpha; }
}
