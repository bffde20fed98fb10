// Stand-in for Create's AllGuiTextures: parts of one sheet, stacked.
package com.simibubi.create.foundation.gui;

import net.createmod.catnip.gui.TextureSheetSegment;
import net.minecraft.resources.ResourceLocation;

public enum AllGuiTextures implements TextureSheetSegment {
	BRASS_FRAME(0, 256, 64), VALUE_SETTINGS_LABEL_BG(64, 100, 11), VALUE_SETTINGS_BAR(75, 256, 9),
	VALUE_SETTINGS_MILESTONE(84, 1, 9), VALUE_SETTINGS_CURSOR(93, 9, 9), VALUE_SETTINGS_CURSOR_ICON(102, 22, 20);

	private final int startY, width, height;

	AllGuiTextures(int startY, int width, int height) {
		this.startY = startY; this.width = width; this.height = height;
	}

	public ResourceLocation getLocation() { return ResourceLocation.fromNamespaceAndPath("create", "textures/gui/value_settings.png"); }
	public int getStartX() { return 0; }
	public int getStartY() { return startY; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
