// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
	private int x, y;
	protected final int width, height;
	public boolean visible = true;

	protected AbstractWidget(int x, int y, int width, int height) {
		this.x = x; this.y = y; this.width = width; this.height = height;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }
	public int getWidth() { return width; }
	public void onClick(double mouseX, double mouseY) {}
	/**
	 * Unlike Minecraft, render here is abstract and ignores visible.
	 */
	public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
