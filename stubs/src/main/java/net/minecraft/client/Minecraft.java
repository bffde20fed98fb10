// Stand-in for Minecraft's client, options and mouse handler.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import java.util.*;
import net.createmod.catnip.gui.AbstractSimiScreen;
import net.minecraft.client.gui.Font;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font font = new Font();
	public final MouseHandler mouseHandler = new MouseHandler();
	/**
	 * Minecraft keeps keyUse in options.
	 */
	public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	public AbstractSimiScreen screen;

	public static Minecraft getInstance() { return INSTANCE; }
	/**
	 * Always 1920x1080 scaled to 960x540.
	 */
	public Window getWindow() { return new Window(1920, 1080, 960, 540); }

	public void setScreen(AbstractSimiScreen screen) {
		this.screen = screen;
		screen.init();
	}

	public static class MouseHandler {
		public double xpos, ypos;

		public double xpos() { return xpos; }
		public double ypos() { return ypos; }
	}
}
