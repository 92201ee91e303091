// Stand-in for Minecraft's player: walking moves it along x by its speed.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class Player {
	public record Level(boolean isClientSide) {}

	private final AttributeInstance movementSpeed = new AttributeInstance();
	private double x;
	private boolean sprinting;
	public List<String> keysHeld;

	public Level level() { return new Level(this instanceof LocalPlayer); }
	public double getX() { return x; }
	public double getZ() { return 0; }
	/**
	 * Any attribute name yields the movement speed instance, unlike Minecraft's lookup per
	 * attribute.
	 */
	public AttributeInstance getAttribute(String attribute) { return movementSpeed; }
	public boolean isSprinting() { return sprinting; }
	public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
	public boolean isCrouching() { return keysHeld.contains("sneak"); }
	public boolean isJumping() { return keysHeld.contains("jump"); }

	public void tick() {
		if (keysHeld.contains("walk")) x += movementSpeed.getValue();
	}
}
