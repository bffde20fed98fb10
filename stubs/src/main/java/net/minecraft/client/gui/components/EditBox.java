// Stand-in for Minecraft's EditBox: its text, told to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private Consumer<String> responder = text -> {};

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height);
	}

	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	public String getValue() { return value; }
	/**
	 * No filter or 32-character limit here, unlike Minecraft, which truncates the value.
	 */
	public void setValue(String text) { responder.accept(value = text); }
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawString(null, Component.literal(value), getX() + 4, getY() + 1, 0xffffff, false);
	}
}
