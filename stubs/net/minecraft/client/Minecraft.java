// Stand-in for the game: each argument is a tick, naming the keys held in it.
package net.minecraft.client;

import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	public record KeyMapping(boolean isDown) {}
	public static class Options { public KeyMapping keySprint, keyShift; }

	private static final Minecraft INSTANCE = new Minecraft();
	public final Options options = new Options();

	public static Minecraft getInstance() { return INSTANCE; }

	public static void run(String[] ticks) {
		LocalPlayer client = new LocalPlayer();
		Player server = new Player();
		for (String tick : ticks) {
			List<String> keys = List.of(tick.split(","));
			// New KeyMapping objects are made each tick, where the game keeps one per key and
			// updates its pressed state.
			INSTANCE.options.keySprint = new KeyMapping(keys.contains("sprint"));
			INSTANCE.options.keyShift = new KeyMapping(keys.contains("sneak"));
			client.keysHeld = server.keysHeld = keys;
			client.tick();
			server.setSprinting(client.isSprinting());
			server.tick();
			System.out.printf("%s %.4f%n", server.isSprinting(), server.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
		}
	}
}
