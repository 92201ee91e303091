// Stand-in for the Fabric loader's API.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
