/*
 * Common-side entry point whose startup does nothing; it holds the mod id and a logger named after
 * it.
 */
package foss.acceleration;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Acceleration implements ModInitializer {
	public static final String MOD_ID = "acceleration";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {}
}
