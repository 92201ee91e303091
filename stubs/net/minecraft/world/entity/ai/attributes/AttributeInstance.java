// Stand-in for Minecraft's AttributeInstance: 0.1 times 1 plus the modifiers' amounts.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
	private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();

	public boolean hasModifier(Identifier id) { return modifiers.containsKey(id); }
	public void removeModifier(Identifier id) { modifiers.remove(id); }
	public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

	public double getValue() {
		// Fixed 0.1 base, and modifier operations are ignored.
		return 0.1 * (1 + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum());
	}
}
