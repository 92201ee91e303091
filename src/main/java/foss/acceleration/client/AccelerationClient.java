/*
 * Client entry point whose startup runs no code.
 */
package foss.acceleration.client;

import net.fabricmc.api.ClientModInitializer;

public class AccelerationClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
