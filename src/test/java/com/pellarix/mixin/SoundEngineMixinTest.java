/*
 * Runs the stubbed game entry point on a script of sound names and "hurt" and "tick" events
 * against one zombie, capturing standard output to check which attack sounds play and in what
 * order.
 */
package com.pellarix.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class SoundEngineMixinTest {
    private static final String ATTACK = "minecraft:entity.player.attack.";

    // weak is dropped, strong waits for damage and a tick, x and crit play at once.
    @Test
    void holdsAttackSoundsUntilDamageShows() {
        // Saved so console output goes back to normal once the captured run ends.
        PrintStream out = System.out;
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        System.setOut(new PrintStream(played));
        Main.main(new String[] {"x", ATTACK + "weak", "tick", ATTACK + "strong", "hurt", ATTACK + "crit", "tick"});
        System.setOut(out);
        assertEquals("playing x\nplaying " + ATTACK + "crit\nplaying " + ATTACK + "strong\n", played.toString());
    }
}
