/*
 * Hooks the local player's tick so that sprinting is cleared at the end of each tick unless sprint
 * is held without sneak.
 */
package foss.acceleration.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class RunToggle {
    /**
     * TAIL runs this after the tick's own sprint handling, so it overrides that tick's sprint
     * state.
     */
    @Inject(at = @At("TAIL"), method = "tick")
    private void stopSprintWhenReleased(CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a LocalPlayer
        // subtype.
        LocalPlayer lp = (LocalPlayer) (Object)this;
        Minecraft mc = Minecraft.getInstance();

        if (!mc.options.keySprint.isDown() || mc.options.keyShift.isDown()) { // Stop sprinting once the sprint key is released or sneak is held
            lp.setSprinting(false);
        }
    }
}
