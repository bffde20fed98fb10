// Stand-in for NeoForge's LoadingModList: null until the loader fills it.
package net.neoforged.fml.loading;

import java.util.Set;

public record LoadingModList(Set<String> ids) {
	private static LoadingModList instance;

	public static LoadingModList of(Set<String> ids) { return instance = new LoadingModList(ids); }
	public static LoadingModList get() { return instance; }
	public String getModFileById(String modId) { return ids.contains(modId) ? modId : null; }
}
