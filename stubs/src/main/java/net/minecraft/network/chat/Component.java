// Stand-in for Minecraft's Component: a text, or one from the loaded lang files.
package net.minecraft.network.chat;

import java.util.*;

public interface Component {
	Map<String, String> LANGUAGE = new HashMap<>();

	String getString();

	static Component literal(String text) { return () -> text; }

	static Component translatable(String key, Object... args) {
		return () -> String.format(LANGUAGE.getOrDefault(key, key), Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray());
	}
}
