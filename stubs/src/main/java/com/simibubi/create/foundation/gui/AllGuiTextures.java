// Stand-in for Create's AllGuiTextures.
package com.simibubi.create.foundation.gui;

import net.createmod.catnip.gui.TextureSheetSegment;

public enum AllGuiTextures implements TextureSheetSegment {
	BRASS_FRAME(256, 64), VALUE_SETTINGS_LABEL_BG(100, 11), VALUE_SETTINGS_BAR(256, 9), VALUE_SETTINGS_MILESTONE(1, 9), VALUE_SETTINGS_CURSOR(9, 9), VALUE_SETTINGS_CURSOR_ICON(22, 20);

	private final int width, height;

	AllGuiTextures(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
