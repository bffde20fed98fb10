// Stand-in for Create's ValueSettingsScreen, shaped by the mixin's hooks.
package com.simibubi.create.foundation.blockEntity.behaviour;

import static com.simibubi.create.foundation.gui.AllGuiTextures.*;
import static net.createmod.catnip.gui.UIRenderHelper.drawCropped;

import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;
import java.util.function.Consumer;
import net.createmod.catnip.gui.AbstractSimiScreen;
import net.createmod.catnip.platform.CatnipServices;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;

public class ValueSettingsScreen extends AbstractSimiScreen {
	private final ValueSettingsBoard board;
	private final Consumer<ValueSettings> onHover; // Create's tick sound
	private ValueSettings lastHovered;
	private int maxLabelWidth, valueBarWidth, netId;
	private BlockPos pos;
	/**
	 * Never set here, so row labels always draw; Create turns it on for scroll-option boards.
	 */
	private boolean iconMode;

	/**
	 * Create's constructor also takes the current setting; this one does not.
	 */
	public ValueSettingsScreen(BlockPos pos, ValueSettingsBoard board, Consumer<ValueSettings> onHover, int netId) {
		super(board.title());
		this.pos = pos; this.board = board; this.onHover = onHover; this.netId = netId;
	}

	public void init() {
		for(Component row : board.rows()) maxLabelWidth = Math.max(maxLabelWidth, font.width(row));
		valueBarWidth = board.maxValue() * 4;
		setWindowSize(maxLabelWidth + 14 + valueBarWidth + 10, board.rows().size() * 11);
		super.init();
	}

	protected void renderWindow(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		// One milestone per 4 values here; Create uses the board's milestone interval.
		int milestoneCount = board.maxValue() / 4 + 1;
		Component title = board.title(), tip = Component.translatable("create.gui.value_settings.release_to_confirm", minecraft.keyUse.getTranslatedKeyMessage());
		int additionalHeight = 33, bgWidth = Math.max(windowWidth, Math.max(font.width(tip), font.width(title)) + 10), textX = guiLeft + bgWidth / 2, y = guiTop;
		renderBrassFrame(graphics, guiLeft, y - 18, bgWidth, windowHeight + additionalHeight + 18);
		graphics.drawString(font, title, textX - font.width(title) / 2, y - 14, 0xeeeeee, false);
		graphics.drawString(font, tip, textX - font.width(tip) / 2, y + windowHeight + 20, 0xdddddd, false);
		for(Component row : board.rows()) {
			int valueBarX = guiLeft + maxLabelWidth + 18;
			drawCropped(graphics, guiLeft, y, Math.min(maxLabelWidth + 14, VALUE_SETTINGS_LABEL_BG.getWidth()), 11, 0, VALUE_SETTINGS_LABEL_BG);
			drawCropped(graphics, valueBarX, y + 1, Math.min(valueBarWidth, VALUE_SETTINGS_BAR.getWidth()), 9, 0, VALUE_SETTINGS_BAR);
			if(!iconMode) graphics.drawString(font, row, guiLeft + 2, y + 2, 0xeeeeee, false);
			for(int i = 0; i < milestoneCount; i++) VALUE_SETTINGS_MILESTONE.render(graphics, valueBarX + i * 16, y);
			y += 11;
		}
		renderBrassFrame(graphics, guiLeft + maxLabelWidth + 14, guiTop - 3, valueBarWidth + 8, windowHeight + 5);
		ValueSettings closest = getClosestCoordinate(mouseX, mouseY);
		if(!closest.equals(lastHovered)) onHover.accept(lastHovered = closest);
		Vec2 cursor = getCoordinateOfValue(closest.row(), closest.value());
		VALUE_SETTINGS_CURSOR.render(graphics, (int) cursor.x(), (int) cursor.y());
	}

	private void renderBrassFrame(GuiGraphics graphics, int x, int y, int width, int height) {
		drawCropped(graphics, x, y, width, height, 0, BRASS_FRAME);
	}

	public ValueSettings getClosestCoordinate(int x, int y) {
		int row = (y - guiTop) / 11, value = Math.round((x - guiLeft - maxLabelWidth - 18) / 4f);
		return new ValueSettings(Math.max(0, Math.min(board.rows().size() - 1, row)), Math.max(0, Math.min(board.maxValue(), value)));
	}

	public Vec2 getCoordinateOfValue(int row, int value) {
		return new Vec2(guiLeft + maxLabelWidth + 18 + value * 4, guiTop + row * 11 + 5);
	}

	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		if(minecraft.keyUse.matchesMouse(button)) saveAndClose(mouseX, mouseY);
		return true;
	}

	public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
		if(!minecraft.keyUse.matches(keyCode, scanCode)) return true;
		Vec2 cursor = getCoordinateOfValue(lastHovered.row(), lastHovered.value());
		saveAndClose(cursor.x(), cursor.y());
		return true;
	}

	protected void saveAndClose(double mouseX, double mouseY) {
		ValueSettings closest = getClosestCoordinate((int) mouseX, (int) mouseY);
		CatnipServices.NETWORK.sendToServer(new ValueSettingsPacket(pos, closest.row(), closest.value(), hasControlDown(), netId));
		onClose();
	}
}
