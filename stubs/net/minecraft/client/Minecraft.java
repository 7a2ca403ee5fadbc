// Stand-in for the game client, already in a world.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player = new LocalPlayer();
    public ClientLevel level = new ClientLevel();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
