// Stand-in for NeoForge's ModList.
package net.neoforged.fml;

import java.util.Set;

public record ModList(Set<String> ids) {
	private static ModList instance;

	public static ModList of(Set<String> ids) { return instance = new ModList(ids); }
	public static ModList get() { return instance; }
	public boolean isLoaded(String modId) { return ids.contains(modId); }
}
