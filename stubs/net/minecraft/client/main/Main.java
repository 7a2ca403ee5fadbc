// Stand-in for the game's part: plays each argument at a zombie, or hurts it, or ticks.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.world.entity.LivingEntity;

public class Main {
    public static void main(String[] args) {
        LivingEntity zombie = new LivingEntity();
        Minecraft.getInstance().level.entities.add(zombie);
        SoundEngine soundEngine = new SoundEngine();
        for (String arg : args) {
            switch (arg) {
                case "hurt" -> zombie.hurtTime = 10;
                case "tick" -> soundEngine.tick(false);
                default -> soundEngine.play(new SoundInstance(arg, 0, 0, 0));
            }
        }
    }
}
