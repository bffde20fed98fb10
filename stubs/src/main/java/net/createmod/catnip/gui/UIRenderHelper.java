// Stand-in for Catnip's UIRenderHelper: a texture is drawn as its name and size.
package net.createmod.catnip.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class UIRenderHelper {
	public static void drawCropped(GuiGraphics graphics, int x, int y, int width, int height, int z, TextureSheetSegment texture) {
		graphics.drawString(null, Component.literal(texture + " " + width + "x" + height), x, y, 0, false);
	}
}
