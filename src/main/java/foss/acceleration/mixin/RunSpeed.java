/*
 * Makes a player's sprint speed build up gradually and fade after sprinting stops, by rewriting
 * movement-speed modifiers at the end of each server-side player tick. Each tick measures the
 * horizontal distance moved since the previous tick and removes the previous tick's modifiers. It
 * then updates one boost value and adds it back as either the sprint modifier or a walk boost. The
 * boost and the last position are per-player fields, so their values carry over from tick to tick.
 */
package foss.acceleration.mixin;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class RunSpeed {
    /**
     * Last tick's X and Z are NaN until the first tick ends, so the first measured speed is zero.
     */
    @Unique private double prevX = Double.NaN;
    private double prevZ = Double.NaN;

    private double maxSpeed = 0.3;
    /**
     * The fraction of the remaining gap to maxSpeed that is added on each sprinting tick.
     */
    private double accel = 0.09;
    /**
     * The boost is multiplied by this on each tick of moving without sprinting, so 0.3 becomes
     * 0.24.
     */
    private double decel = 0.8;
    private double sprintBoost = 0.0;

    private double playerSpeed = 0.0;

    @Inject(method = "tick", at = @At("TAIL"))
    private void movementTick(CallbackInfo ci) {
        Player player = (Player)(Object)this;
        // Client-side ticks stop here, so the modifiers and the boost change only on the server.
        if (player.level().isClientSide()) return;

        double x = player.getX();
        double z = player.getZ();
        if (!Double.isNaN(prevX) && !Double.isNaN(prevZ)) {
            double dx = x - prevX;
            double dz = z - prevZ;
            // This is horizontal distance per tick; vertical movement is ignored.
            playerSpeed = Math.sqrt(dx*dx + dz*dz);
        } else {
            playerSpeed = 0.0;
        }

        // "Clear" all existing modifiers
        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        // Removing both ids first means each tick starts with neither modifier and adds at most
        // one back.
        if (speed.hasModifier(Identifier.withDefaultNamespace("sprinting"))) {
            speed.removeModifier(Identifier.withDefaultNamespace("sprinting"));
        }
        if (speed.hasModifier(Identifier.fromNamespaceAndPath("acceleration", "walkboost"))) {
            speed.removeModifier(Identifier.fromNamespaceAndPath("acceleration", "walkboost"));
        }

        double target = player.isSprinting() ? maxSpeed : 0;
        
        // Standing exactly still or crouching resets the boost, so the next sprint starts its ramp
        // from zero.
        if (player.isCrouching() || playerSpeed == 0) sprintBoost = 0.0;

        if (player.isSprinting() && !player.isJumping()) {
            // The boost eases toward maxSpeed: from 0 it becomes 0.027, then 0.0516, nearing 0.3
            // without passing it. While jumping, the boost is held.
            sprintBoost += (target - sprintBoost)*accel;
        }

        // When moving without sprinting, the leftover boost is applied as walkboost and then
        // shrunk for the next tick.
        if (!player.isSprinting() && playerSpeed > 0) {
            // Decelerate instead
            speed.addTransientModifier(new AttributeModifier(
                Identifier.fromNamespaceAndPath("acceleration", "walkboost"),
                sprintBoost,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE
            ));
            // Continue decel by friction value
            sprintBoost *= decel;
        }
        else if (player.isSprinting()) { // Only add sprint modifier if currently sprinting
            // Sprinting applies the current boost under the vanilla sprinting id, and this
            // includes ticks where the boost is held while jumping.
            speed.addTransientModifier(new AttributeModifier(
                Identifier.withDefaultNamespace("sprinting"),
                sprintBoost,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE
            ));
        }

        // The position is saved last, so the next tick measures its distance from here.
        prevX = x;
        prevZ = z;
    }
}
