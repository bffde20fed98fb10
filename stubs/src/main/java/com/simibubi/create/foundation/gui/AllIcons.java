// Stand-in for Create's AllIcons, drawn by name.
package com.simibubi.create.foundation.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public enum AllIcons {
	I_CONFIRM, I_DISABLE;

	public void render(GuiGraphics graphics, int x, int y) { graphics.drawString(null, Component.literal(name()), x, y, 0, false); }
}
