// Stand-in for Minecraft's client player: the sprint key starts a sprint that lasts while it walks.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public void tick() {
		setSprinting(keysHeld.contains("walk") && (isSprinting() || Minecraft.getInstance().options.keySprint.isDown()));
		super.tick();
	}
}
