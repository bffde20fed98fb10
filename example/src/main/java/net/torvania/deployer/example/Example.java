// The example: the host's part, and that of a mod using this library, played on the stand-ins (README).
package net.torvania.deployer.example;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;
import com.simibubi.create.foundation.gui.widget.IconButton;
import java.util.List;
import java.util.function.Consumer;
import net.createmod.catnip.data.Pair;
import net.createmod.catnip.platform.CatnipServices;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.Launcher;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.RowData;
import net.torvania.deployer.lib.mixinExtensions.VSSExtension;

public class Example implements Consumer<String[]> {
	static final Minecraft MC = Minecraft.getInstance();
	static final List<RowData> ROWS = List.of(new RowData(Component.literal("Speed (rpm)"), 0, 256), new RowData(Component.literal("Delay (ticks)"), 1, 60));
	static int hovers; // the screen's reports of a new setting under the cursor

	public static void main(String[] args) throws Exception {
		Launcher.<Consumer<String[]>>load(Example.class.getName()).accept(args);
	}

	public void accept(String[] steps) {
		Setting setting = open(true);
		System.out.println("open: " + frame());
		for(String step : steps) {
			play(step);
			System.out.println(step + ": " + (MC.screen == null ? "closed" : frame()));
		}
		System.out.println("server: " + setting.value + (setting.ctrlDown ? " with Ctrl" : ""));
	}

	/** A mod's block setting on the server. */
	static class Setting extends BlockEntityBehaviour implements ValueSettingsBehaviour {
		ValueSettings value = new ValueSettings(0, 8);
		boolean ctrlDown;

		public void setValueSettings(Player player, ValueSettings value, boolean ctrlDown) {
			this.value = value;
			this.ctrlDown = ctrlDown;
		}
	}

	/** Puts the block on the server and opens Create's screen for it, with this library's rows if asked. */
	static Setting open(boolean withRows) {
		BlockPos pos = new BlockPos(0, 64, 0);
		Setting setting = new Setting();
		CatnipServices.NETWORK.serverPlayer = new Player(new Level());
		CatnipServices.NETWORK.serverPlayer.level().setBlockEntity(pos, new SmartBlockEntity(List.of(setting)));
		var board = new ValueSettingsBoard(Component.literal("Speed"), 16, 4, List.of(Component.literal("Fast"), Component.literal("Slow")));
		var screen = new ValueSettingsScreen(pos, board, hovered -> hovers++, setting.netId());
		if(withRows) {
			((VSSExtension) screen).deployer$setRowData(ROWS);
			((VSSExtension) screen).deployer$setFormatter(settings -> Pair.of(settings.row(), "" + settings.value()));
		}
		MC.setScreen(screen);
		press(-1, 480, 272);
		return setting;
	}

	/**
	 * Moves the cursor to x, y in GUI pixels, 2 window pixels each, then presses the mouse button there
	 * and, if it is dragged to x2, y2, moves and releases it there.
	 */
	static void press(int button, int x, int y, int... to) {
		MC.mouseHandler.xpos = x * 2;
		MC.mouseHandler.ypos = y * 2;
		if(button >= 0) MC.screen.mouseClicked(x, y, button);
		if(to.length > 0) {
			MC.screen.mouseDragged(to[0], to[1], button, to[0] - x, to[1] - y);
			MC.screen.mouseReleased(to[0], to[1], button);
			press(-1, to[0], to[1]);
		}
	}

	static void play(String step) {
		var screen = MC.screen;
		String[] args = step.split("[:,]", -1);
		switch(args[0]) {
			case "key" -> screen.keyReleased('V', 0, 0);
			case "type" -> {
				while(screen.keyPressed(259, 0, 0)); // backspace
				for(char c : args[1].toCharArray()) screen.charTyped(c, 0);
			}
			case "drag" -> press(0, Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
			case "close" -> screen.children().stream().filter(IconButton.class::isInstance).findFirst().ifPresent(button -> press(0, button.getX() + 5, button.getY() + 5));
			case "release" -> screen.mouseReleased(MC.mouseHandler.xpos / 2, MC.mouseHandler.ypos / 2, 1);
			default -> throw new IllegalArgumentException(step);
		}
	}

	/** What the screen draws now. */
	static String frame() {
		GuiGraphics graphics = new GuiGraphics();
		MC.screen.render(graphics, (int) MC.mouseHandler.xpos / 2, (int) MC.mouseHandler.ypos / 2, 0);
		return String.join("\n  ", graphics.drawn);
	}
}
