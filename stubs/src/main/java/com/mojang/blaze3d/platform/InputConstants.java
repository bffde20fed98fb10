// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static final int KEY_V = 86;

	/**
	 * Minecraft's also has SCANCODE.
	 */
	public enum Type { KEYSYM, MOUSE }

	public record Key(Type type, int value) {}
}
