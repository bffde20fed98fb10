// Stand-in for Create's AllIcons: drawn by name.
package com.simibubi.create.foundation.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public enum AllIcons {
	I_CONFIRM, I_DISABLE;

	public void render(GuiGraphics graphics, int x, int y) { graphics.blit(ResourceLocation.fromNamespaceAndPath("create", name().toLowerCase()), x, y, 0, 0, 16, 16); }
}
