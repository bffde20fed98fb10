// Stand-in for Catnip's UIRenderHelper.
package net.createmod.catnip.gui;

import net.minecraft.client.gui.GuiGraphics;

public class UIRenderHelper {
	public static void drawCropped(GuiGraphics graphics, int x, int y, int width, int height, int z, TextureSheetSegment texture) {
		graphics.blit(texture.getLocation(), x, y, texture.getStartX(), texture.getStartY(), width, height);
	}
}
