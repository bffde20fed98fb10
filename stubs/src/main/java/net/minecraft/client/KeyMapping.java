// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants.*;
import net.minecraft.network.chat.Component;

public class KeyMapping {
	private final String name;
	private Key key;

	public KeyMapping(String name, Type type, int keyCode, String category) { this.name = name; key = new Key(type, keyCode); }
	public String getName() { return name; }
	public void setKey(Key key) { this.key = key; }
	public boolean matches(int keyCode, int scanCode) { return key.equals(new Key(Type.KEYSYM, keyCode)); }
	public boolean matchesMouse(int button) { return key.equals(new Key(Type.MOUSE, button)); }
	public Component getTranslatedKeyMessage() { return Component.literal(key.type() == Type.MOUSE ? "Mouse " + (key.value() + 1) : "" + (char) key.value()); }
}
