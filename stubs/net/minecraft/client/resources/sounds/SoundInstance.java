// Stand-in for the game's sound instance.
package net.minecraft.client.resources.sounds;

public record SoundInstance(String getIdentifier, double getX, double getY, double getZ) {
}
