// Stand-in for NeoForge's loader: Mixin's service, with the configs named in the mods' neoforge.mods.toml.
package net.neoforged.fml.loading;

import com.google.gson.Gson;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsPacket;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private static final ClassLoader PARENT = Launcher.class.getClassLoader();
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	private static ClassLoader loader;
	private static IMixinTransformer transformer;
	private static IConsumer<Phase> phase;

	/** Starts the game once, then makes the named class inside it. */
	public static synchronized <T> T load(String className) throws Exception {
		if(loader == null) start();
		return (T) loader.loadClass(className).getConstructor().newInstance();
	}

	private static void start() throws Exception {
		// The game's and its mods' classes come through Mixin.
		loader = new ClassLoader(PARENT) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Only classes under these prefixes pass through Mixin here, and others come
				// untransformed from the parent loader, unlike NeoForge, which transforms mod
				// classes whatever their package.
				if(!name.matches("(net\\.(minecraft|neoforged\\.(fml|neoforge)|createmod|torvania)|com\\.(mojang|simibubi))\\..*")) return super.loadClass(name, resolve);
				synchronized(getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if(loaded != null) return loaded;
					byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
					if(bytes == null) throw new ClassNotFoundException(name);
					return defineClass(name, bytes, 0, bytes.length);
				}
			}
		};
		MixinBootstrap.init();
		Set<String> ids = new HashSet<>(List.of("minecraft", "neoforge", "create"));
		List<String> mods = new ArrayList<>();
		for(URL toml : Collections.list(PARENT.getResources("META-INF/neoforge.mods.toml"))) {
			String section = "";
			for(String line : new String(toml.openStream().readAllBytes()).split("\n")) {
				// The TOML is split on quotes rather than parsed as NeoForge does, so only lines
				// like modId="x", with no spaces around the equals sign, match.
				String[] entry = line.split("=\"|\"");
				if(line.startsWith("[")) section = line;
				else if((section + entry[0]).equals("[[mods]]modId")) ids.add(entry[1]);
				else if((section + entry[0]).equals("[[mixins]]config")) Mixins.addConfiguration(entry[1]);
			}
			// Its @Mod classes.
			for(Path file : Files.walk(Path.of(toml.toURI()).getParent().getParent()).filter(file -> file.toString().endsWith(".class")).toList()) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				if(node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals("Lnet/neoforged/fml/common/Mod;"))) mods.add(node.name.replace('/', '.'));
			}
		}
		// Always the client side here, while NeoForge takes the side from the running
		// distribution.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		transformer = ((Launcher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		MixinExtrasBootstrap.init();
		phase.accept(Phase.DEFAULT);
		loader.loadClass(Launcher.class.getName()).getMethod("loadMods", Set.class, List.class).invoke(null, ids, mods);
	}

	/** Runs in this class as the transforming loader loads it again. */
	public static void loadMods(Set<String> ids, List<String> mods) throws Exception {
		LoadingModList.of(ids);
		ModList.of(ids);
		for(String id : ids) {
			// Only en_us strings are loaded, all into one map, unlike Minecraft, which also loads
			// the chosen language over them.
			InputStream lang = PARENT.getResourceAsStream("assets/" + id + "/lang/en_us.json");
			if(lang != null) Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(lang), Map.class));
		}
		new RegisterPayloadHandlersEvent().playToServer(ValueSettingsPacket.TYPE, ValueSettingsPacket.STREAM_CODEC, ValueSettingsPacket::handle);
		IEventBus bus = BusBuilder.builder().build();
		for(String mod : mods) Class.forName(mod).getConstructor(IEventBus.class).newInstance(bus);
		bus.post(new RegisterKeyMappingsEvent());
		bus.post(new RegisterPayloadHandlersEvent());
	}

	private static byte[] bytes(String name) {
		try(InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getName() { return "Launcher"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
	public void wire(Phase phase, IConsumer<Phase> phaseConsumer) { Launcher.phase = phaseConsumer; }
	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, loader); }
	public Class<?> findAgentClass(String name, boolean initialize) { return null; }
	public ClassNode getClassNode(String name) { return getClassNode(name, true, 0); }
	/**
	 * runTransformers and the reader flags are dropped, so the node always comes untransformed
	 * from the class path, read with flags 0.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers) { return getClassNode(name, true, 0); }

	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) {
		ClassNode node = new ClassNode();
		new ClassReader(bytes(name)).accept(node, readerFlags);
		return node;
	}

	private record Key(String name) implements IPropertyKey {}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
