// Stand-in for Catnip's TextureSheetSegment.
package net.createmod.catnip.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public interface TextureSheetSegment {
	ResourceLocation getLocation();
	int getStartX();
	int getStartY();
	int getWidth();
	int getHeight();
	default void render(GuiGraphics graphics, int x, int y) { UIRenderHelper.drawCropped(graphics, x, y, getWidth(), getHeight(), 0, this); }
}
