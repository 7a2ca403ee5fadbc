// Stand-in for the game's client world.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
    public final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        // Checks position only; the game checks bounding-box overlap instead.
        return this.entities.stream().filter(entity -> entity != except && box.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(entity)).toList();
    }
}
