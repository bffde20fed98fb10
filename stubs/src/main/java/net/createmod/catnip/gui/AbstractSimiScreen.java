// Stand-in for Catnip's AbstractSimiScreen and Minecraft's Screen.
package net.createmod.catnip.gui;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class AbstractSimiScreen {
	public static boolean controlDown; // set by the host
	protected Minecraft minecraft = Minecraft.getInstance();
	protected Font font = minecraft.font;
	protected int windowWidth, windowHeight, guiLeft, guiTop;
	private final List<AbstractWidget> children = new ArrayList<>(), renderables = new ArrayList<>();

	/**
	 * Title ignored here.
	 */
	protected AbstractSimiScreen(Component title) {}
	protected abstract void renderWindow(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);
	/**
	 * Reads the flag, not the keyboard as Minecraft does.
	 */
	public static boolean hasControlDown() { return controlDown; }
	public List<AbstractWidget> children() { return children; }
	public void setFocused(AbstractWidget widget) {}
	/**
	 * Not passed to children, unlike Minecraft's Screen; the same holds for release and drag.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
	public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
	public boolean keyReleased(int keyCode, int scanCode, int modifiers) { return false; }
	public void onClose() { minecraft.screen = null; }
	protected <T extends AbstractWidget> T addRenderableWidget(T widget) { renderables.add(widget); return addWidget(widget); }
	protected <T extends AbstractWidget> T addWidget(T widget) { children.add(widget); return widget; }

	protected void setWindowSize(int width, int height) {
		windowWidth = width;
		windowHeight = height;
	}

	public void init() {
		guiLeft = (minecraft.getWindow().getGuiScaledWidth() - windowWidth) / 2;
		guiTop = (minecraft.getWindow().getGuiScaledHeight() - windowHeight) / 2;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		renderWindow(graphics, mouseX, mouseY, partialTicks);
		for(AbstractWidget widget : renderables) widget.render(graphics, mouseX, mouseY, partialTicks);
	}
}
