// Stand-in for the game's sound engine: it prints what it plays.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundEngine {
    public PlayResult play(SoundInstance sound) {
        System.out.println("playing " + sound.getIdentifier());
        return PlayResult.STARTED;
    }

    public void tick(boolean paused) {
    }

    public enum PlayResult {
        STARTED,
        NOT_STARTED
    }
}
