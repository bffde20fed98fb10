// Stand-in for Minecraft's GuiGraphics: records what is drawn, for the host to read.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		drawn.add("\"" + text.getString() + "\" @" + x + "," + y);
		return x + font.width(text);
	}

	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		drawn.add(texture + " " + u + "," + v + " " + width + "x" + height + " @" + x + "," + y);
	}
}
