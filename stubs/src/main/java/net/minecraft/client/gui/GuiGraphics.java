// Stand-in for Minecraft's GuiGraphics: records the text drawn.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		drawn.add("\"" + text.getString() + "\" @" + x + "," + y);
		return x;
	}
}
