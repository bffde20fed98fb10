// Stand-in for Create's IconButton; its tooltip is drawn above it.
package com.simibubi.create.foundation.gui.widget;

import com.simibubi.create.foundation.gui.*;
import java.util.function.BiConsumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class IconButton extends AbstractWidget {
	protected AllIcons icon;
	private Component toolTip;
	private BiConsumer<Integer, Integer> callback;

	public IconButton(int x, int y, int width, int height, AllIcons icon) {
		super(x, y, width, height);
		this.icon = icon;
	}

	public void setIcon(AllIcons icon) { this.icon = icon; }
	public void setToolTip(Component text) { toolTip = text; }
	public void withCallback(BiConsumer<Integer, Integer> callback) { this.callback = callback; }
	public void onClick(double mouseX, double mouseY) { callback.accept((int) mouseX, (int) mouseY); }
	/**
	 * Draws nothing; Create's draws the background and icon.
	 */
	protected void doRender(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {}
	protected void drawBg(GuiGraphics graphics, AllGuiTextures background) { background.render(graphics, getX(), getY()); }

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		doRender(graphics, mouseX, mouseY, partialTicks);
		// Always drawn; Create shows tooltips only on hover.
		graphics.drawString(null, toolTip, getX(), getY() - 12, 0xffffff, false);
	}
}
