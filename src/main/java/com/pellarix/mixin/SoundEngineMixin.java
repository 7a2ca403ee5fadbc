/*
 * Holds back client-side player attack sounds until some nearby damage is seen, and lets other
 * sounds play normally. The play hook checks whether the local player or a living entity within 4
 * blocks of the sound has hurtTime above zero. If none has, it cancels the sound and queues it
 * with an expiry tick in a shared static list. The tick hook advances a counter and retries each
 * queued sound once. It replays a sound whose damage has appeared, under a flag that makes the
 * play hook let it through, and drops the rest.
 */
package com.pellarix.mixin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public class SoundEngineMixin {
    /**
     * A sound queued at counter 5 expires at 6. The next tick raises the counter to 6 before
     * checking, so the sound gets exactly one retry.
     */
    private static final int DAMAGE_CONFIRMATION_TICKS = 1;
    /**
     * When the queue is full, further unconfirmed attack sounds are still cancelled but are not
     * queued.
     */
    private static final int MAX_PENDING_ATTACK_SOUNDS = 16;
    private static final double DAMAGE_CHECK_RADIUS = 4.0D;

    private static final List<PendingAttackSound> PENDING_ATTACK_SOUNDS = new ArrayList<>();

    private static int soundEngineTicks;
    /**
     * Set only while the tick hook replays a sound. The play hook then returns at once, so the
     * replayed sound is neither re-checked nor queued again.
     */
    private static boolean replayingConfirmedDamageSound;

    // Attack sounds without visible damage are held back and only played once damage is confirmed.
    @Inject(
        method = "play",
        at = @At("HEAD"),
        cancellable = true
    )
    private void pellarix$muteNoDamageAttack(SoundInstance sound, CallbackInfoReturnable<SoundEngine.PlayResult> cir) {
        if (replayingConfirmedDamageSound) {
            return;
        }

        String soundId = sound.getIdentifier().toString();
        if (!this.isPlayerAttackSound(soundId)) {
            return;
        }

        if (this.hasNearbyDamage(sound)) {
            return;
        }

        if (PENDING_ATTACK_SOUNDS.size() < MAX_PENDING_ATTACK_SOUNDS) {
            PENDING_ATTACK_SOUNDS.add(new PendingAttackSound(sound, soundEngineTicks + DAMAGE_CONFIRMATION_TICKS));
        }

        // Returning NOT_STARTED cancels the original play call.
        cir.setReturnValue(SoundEngine.PlayResult.NOT_STARTED);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void pellarix$replayDamageConfirmedAttackSounds(boolean paused, CallbackInfo ci) {
        // Incrementing before the loop makes the expiry comparison below true on the first tick
        // after queuing.
        soundEngineTicks++;

        Iterator<PendingAttackSound> iterator = PENDING_ATTACK_SOUNDS.iterator();
        while (iterator.hasNext()) {
            PendingAttackSound pending = iterator.next();
            if (this.hasNearbyDamage(pending.sound())) {
                replayingConfirmedDamageSound = true;

                try {
                    ((SoundEngine) (Object) this).play(pending.sound());
                } finally {
                    // Cleared in finally so that an exception from play cannot leave every later
                    // attack sound bypassing the filter.
                    replayingConfirmedDamageSound = false;
                }

                iterator.remove();
                continue;
            }

            // Reached only when damage is still absent. Such sounds are dropped without playing.
            if (soundEngineTicks >= pending.expiresAtTick()) {
                iterator.remove();
            }
        }
    }

    private boolean hasNearbyDamage(SoundInstance sound) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        // With no player or level, no damage is found, so attack sounds are queued and later
        // dropped.
        if (player == null || minecraft.level == null) {
            return false;
        }

        if (player.hurtTime > 0 && this.isNear(sound, player)) {
            return true;
        }

        // The cube is only a coarse filter for getEntities. isNear trims it to a sphere. Passing
        // the player excludes them here; the player is checked above.
        AABB damageCheckBox = new AABB(
            sound.getX() - DAMAGE_CHECK_RADIUS,
            sound.getY() - DAMAGE_CHECK_RADIUS,
            sound.getZ() - DAMAGE_CHECK_RADIUS,
            sound.getX() + DAMAGE_CHECK_RADIUS,
            sound.getY() + DAMAGE_CHECK_RADIUS,
            sound.getZ() + DAMAGE_CHECK_RADIUS
        );

        return !minecraft.level.getEntities(player, damageCheckBox, entity -> entity instanceof LivingEntity livingEntity && livingEntity.hurtTime > 0 && this.isNear(sound, entity)).isEmpty();
    }

    private boolean isPlayerAttackSound(String soundId) {
        // Matched by the full identifier string. Any other sound passes through the play hook
        // untouched.
        return soundId.equals("minecraft:entity.player.attack.nodamage")
            || soundId.equals("minecraft:entity.player.attack.crit")
            || soundId.equals("minecraft:entity.player.attack.knockback")
            || soundId.equals("minecraft:entity.player.attack.strong")
            || soundId.equals("minecraft:entity.player.attack.sweep")
            || soundId.equals("minecraft:entity.player.attack.weak");
    }

    // Within the check radius (4 blocks, compared squared).
    private boolean isNear(SoundInstance sound, Entity entity) {
        double dx = sound.getX() - entity.getX();
        double dy = sound.getY() - entity.getY();
        double dz = sound.getZ() - entity.getZ();

        return (dx * dx) + (dy * dy) + (dz * dz) <= DAMAGE_CHECK_RADIUS * DAMAGE_CHECK_RADIUS;
    }

    private record PendingAttackSound(SoundInstance sound, int expiresAtTick) {
    }
}
