// Stand-in for Create's NoShadowFontWrapper: the stand-in Font draws no shadow.
package com.simibubi.create.content.trains.station;

import net.minecraft.client.gui.Font;

public class NoShadowFontWrapper extends Font {
	public NoShadowFontWrapper(Font font) {}
}
