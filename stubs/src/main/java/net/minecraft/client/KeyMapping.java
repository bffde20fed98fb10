// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants.*;
import net.minecraft.network.chat.Component;

public class KeyMapping {
	private Key key;

	/**
	 * Name and category ignored.
	 */
	public KeyMapping(String name, Type type, int keyCode, String category) { key = new Key(type, keyCode); }
	public void setKey(Key key) { this.key = key; }
	/**
	 * Ignores scanCode, unlike Minecraft's.
	 */
	public boolean matches(int keyCode, int scanCode) { return key.equals(new Key(Type.KEYSYM, keyCode)); }
	public boolean matchesMouse(int button) { return key.equals(new Key(Type.MOUSE, button)); }
	public Component getTranslatedKeyMessage() { return Component.literal(key.type() == Type.MOUSE ? "Mouse " + (key.value() + 1) : "" + (char) key.value()); }
}
