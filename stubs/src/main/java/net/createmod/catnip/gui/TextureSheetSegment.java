// Stand-in for Catnip's TextureSheetSegment.
package net.createmod.catnip.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public interface TextureSheetSegment {
	default ResourceLocation getLocation() { return null; }
	default int getStartX() { return 0; }
	default int getStartY() { return 0; }
	int getWidth();
	int getHeight();
	/**
	 * Records name and size instead of blitting the texture.
	 */
	default void render(GuiGraphics graphics, int x, int y) { UIRenderHelper.drawCropped(graphics, x, y, getWidth(), getHeight(), 0, this); }
}
