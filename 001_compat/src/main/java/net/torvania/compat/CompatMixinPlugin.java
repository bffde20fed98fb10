/*
 * Decides whether each mixin applies by checking for the mod it targets. Mixins under a
 * "compat.<modid>" subpackage of the mixin package apply only when that mod id is present, and all
 * other mixins always apply. Default stores the package passed to onLoad, so compatModId can strip
 * it before parsing.
 */
package net.torvania.compat;

import java.util.List;
import java.util.Set;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public interface CompatMixinPlugin extends IMixinConfigPlugin {
	default String getMixinPackage() {
		return null;
	}

	default boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		var id = compatModId(getMixinPackage(), mixinClassName);
		if(id == null) return true;
		// Uses the loading-time mod list when it exists, and falls back to ModList otherwise.
		if(LoadingModList.get() != null) return LoadingModList.get().getModFileById(id) != null;
		return ModList.get().isLoaded(id);
	}

	// Returns the mod id for mixins placed in "compat.<modid>..." relative to the mixin package, or null otherwise
	static String compatModId(String mixinPackage, String mixinClassName) {
		var name = mixinClassName.replace('/', '.');
		if(mixinPackage != null) {
			String prefix = mixinPackage.replace('/', '.') + ".";
			if(name.startsWith(prefix)) name = name.substring(prefix.length());
		}
		// For example, package "a.mixin" and class "a/mixin/compat/jei/FooMixin" become
		// "compat.jei.FooMixin", which yields "jei".
		final var pack = name.split("\\.");
		if(pack.length == 0 || !pack[0].equals("compat")) return null;
		// A class placed directly in compat, such as "compat.FooMixin", has only two parts and
		// fails here.
		if(pack.length < 3) throw new IllegalStateException("Mixin found "+mixinClassName+" which is in the compat package but not in any mod subfolder");
		return pack[1];
	}

	class Default implements CompatMixinPlugin {
		private String mixinPackage;

		@Override
		public void onLoad(String mixinPackage) {
			// Before onLoad this is null, so no prefix is stripped.
			this.mixinPackage = mixinPackage;
		}

		@Override
		public String getMixinPackage() {
			return mixinPackage;
		}

		@Override
		public String getRefMapperConfig() {
			return null;
		}

		@Override
		public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

		@Override
		public List<String> getMixins() {
			return null;
		}

		@Override
		public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}

		@Override
		public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
	}
}
