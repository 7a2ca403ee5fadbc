// Stand-in for the game's entity.
package net.minecraft.world.entity;

/**
 * Keeps a position as three public coordinates that the getters return unchanged, unlike the
 * game's entity, which holds far more state.
 */
public class Entity {
    public double x;
    public double y;
    public double z;

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }
}
