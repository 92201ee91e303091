// Stand-in for the Fabric loader: has Mixin apply fabric.mod.json's configs and runs the game stand-in.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
	private final Map<IPropertyKey, Object> properties = new HashMap<>();

	public static void main(String[] ticks) throws Exception {
		System.setProperty("mixin.service", Launcher.class.getName());
		MixinBootstrap.init();
		// The side is always CLIENT in this stub, where Fabric sets it from the running
		// environment.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Launcher service = (Launcher) MixinService.getService();
		JsonObject mod = (JsonObject) new JsonParser().parse(new InputStreamReader(service.getResourceAsStream("fabric.mod.json")));
		// Each mixins entry must be a plain string here, while Fabric also accepts objects naming
		// a config and an environment, which getAsString would reject.
		for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		IMixinTransformer transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
		new ClassLoader(Launcher.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Only classes under net.minecraft. pass through the Mixin transformer, and
				// everything else goes to the parent loader, whereas Fabric's class loader also
				// transforms mod classes.
				if (!name.startsWith("net.minecraft.")) return super.loadClass(name, resolve);
				byte[] bytes = transformer.transformClassBytes(name, name, service.bytes(name));
				return defineClass(name, bytes, 0, bytes.length);
			}
		}.loadClass("net.minecraft.client.Minecraft").getMethod("run", String[].class).invoke(null, (Object) ticks);
	}

	byte[] bytes(String name) {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) { return in.readAllBytes(); }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public String getName() { return "Launcher"; }
	public boolean isValid() { return true; }
	public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
	public IClassProvider getClassProvider() { return null; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return Launcher.class.getResourceAsStream("/" + name); }

	public ClassNode getClassNode(String name) { return getClassNode(name, true); }
	public ClassNode getClassNode(String name, boolean runTransformers) { return getClassNode(name, runTransformers, 0); }
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) {
		ClassNode node = new ClassNode();
		new ClassReader(bytes(name)).accept(node, readerFlags);
		return node;
	}

	public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; }
	public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
	public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
}
