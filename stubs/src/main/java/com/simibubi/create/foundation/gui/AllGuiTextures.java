// Stand-in for Create's AllGuiTextures.
package com.simibubi.create.foundation.gui;

import net.createmod.catnip.gui.TextureSheetSegment;

public enum AllGuiTextures implements TextureSheetSegment {
	BRASS_FRAME(256), VALUE_SETTINGS_LABEL_BG(100), VALUE_SETTINGS_BAR(256), VALUE_SETTINGS_MILESTONE(1), VALUE_SETTINGS_CURSOR(9), VALUE_SETTINGS_CURSOR_ICON(22);

	private final int width;

	AllGuiTextures(int width) { this.width = width; }
	public int getWidth() { return width; }
	/**
	 * Every height is 9, unlike Create's.
	 */
	public int getHeight() { return 9; }
}
