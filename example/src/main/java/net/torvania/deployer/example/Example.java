// The example: the host's part, and that of a mod using this library, played on the stand-ins (README).
package net.torvania.deployer.example;

import com.mojang.blaze3d.platform.InputConstants.*;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;
import java.util.List;
import java.util.function.Function;
import net.createmod.catnip.data.Pair;
import net.createmod.catnip.gui.AbstractSimiScreen;
import net.createmod.catnip.platform.CatnipServices;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.Launcher;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.RowData;
import net.torvania.deployer.lib.mixinExtensions.VSSExtension;

/**
 * Plays steps on the shared static client; shown and server live on the instance, so a second
 * apply on one instance appends to the first transcript.
 */
public class Example implements Function<String, String> {
	static final Minecraft MC = Minecraft.getInstance();
	final StringBuilder shown = new StringBuilder();
	String server = "unset";

	public static void main(String[] args) throws Exception {
		System.out.println(Launcher.<Function<String, String>>load(Example.class.getName()).apply(String.join(" ", args)));
	}

	// What the screen shows after each step, then the server's setting.
	public String apply(String steps) {
		// Every run begins with open; trim and splitting on runs of spaces turn empty args into
		// just ["open"].
		for(String step : ("open " + steps).trim().split(" +")) {
			shown.append(step).append(": ");
			play(step);
			shown.append(MC.screen == null ? "closed" : frame()).append('\n');
		}
		return shown + "server: " + server;
	}

	/**
	 * Server side of the board: records each setting with its Ctrl flag. netId stays at the
	 * default 0, matching the 0 that open gives the screen.
	 */
	class Setting extends BlockEntityBehaviour implements ValueSettingsBehaviour {
		public void setValueSettings(Player player, ValueSettings value, boolean ctrlDown) {
			server = value + (ctrlDown ? " with Ctrl" : "");
		}
	}

	void open(boolean withRows) {
		BlockPos pos = new BlockPos(0, 64, 0);
		var level = new Level();
		level.setBlockEntity(pos, new SmartBlockEntity(List.of(new Setting())));
		CatnipServices.NETWORK.serverPlayer = new Player(level);
		var board = new ValueSettingsBoard(Component.literal("Speed"), 16, List.of(Component.literal("Fast"), Component.literal("Slow")));
		// The hover callback adds [tick] to the transcript whenever rendering finds a new closest
		// setting.
		MC.setScreen(new ValueSettingsScreen(pos, board, hovered -> shown.append("[tick] "), 0));
		if(withRows) play("rows");
		((VSSExtension) MC.screen).deployer$setFormatter(settings -> Pair.of(settings.row(), "" + settings.value()));
		// Static, so it is reset on each open; otherwise a ctrl step from an earlier run would
		// carry over.
		AbstractSimiScreen.controlDown = false;
		// This is row 1, value 4 on the base layout: guiTop (540 - 22) / 2 = 259 puts y 272 in row
		// 1, and guiLeft 424 with 24-wide labels gives round((480 - 424 - 24 - 18) / 4) = 4.
		move(480, 272);
	}

	static void move(int x, int y) {
		// Held in window pixels, twice the GUI coordinates; the click and frame steps halve them
		// back.
		MC.mouseHandler.xpos = x * 2;
		MC.mouseHandler.ypos = y * 2;
	}

	// open, plain (no rows), rows (again), bind:N (to mouse button N), key, click:N (released), ctrl,
	// type:TEXT, drag:X,Y,X2,Y2, close
	void play(String step) {
		var screen = MC.screen;
		String[] args = step.split("[:,]");
		int[] at = new int[4];
		for(int i = 1; i < args.length && args[i].matches("\\d+"); i++) at[i - 1] = Integer.parseInt(args[i]);
		switch(args[0]) {
			case "open", "plain" -> open(step.equals("open"));
			case "rows" -> ((VSSExtension) screen).deployer$setRowData(List.of(new RowData(Component.literal("Speed (rpm)"), 0, 256), new RowData(Component.literal("Delay (ticks)"), 1, 60)));
			// Rebinds the first mapping in the client's list to mouse button N; the client is
			// shared, so this lasts into later runs.
			case "bind" -> MC.keyMappings.get(0).setKey(new Key(Type.MOUSE, at[0]));
			// 'V' is key code 86, VALUE_EDIT_BOX's default, and not the screen's use key, which is
			// mouse button 1.
			case "key" -> screen.keyReleased('V', 0, 0);
			case "click" -> screen.mouseReleased(MC.mouseHandler.xpos / 2, MC.mouseHandler.ypos / 2, at[0]);
			case "ctrl" -> AbstractSimiScreen.controlDown = true;
			case "type" -> ((EditBox) screen.children().get(0)).setValue(step.substring(5));
			// Press, move the pointer so the next frame renders at the end point, drag by the
			// deltas, then release, all with button 0.
			case "drag" -> {
				screen.mouseClicked(at[0], at[1], 0);
				move(at[2], at[3]);
				screen.mouseDragged(at[2], at[3], 0, at[2] - at[0], at[3] - at[1]);
				screen.mouseReleased(at[2], at[3], 0);
			}
			case "close" -> {
				var button = screen.children().get(1);
				button.onClick(button.getX(), button.getY());
			}
		}
	}

	static String frame() {
		GuiGraphics graphics = new GuiGraphics();
		MC.screen.render(graphics, (int) MC.mouseHandler.xpos / 2, (int) MC.mouseHandler.ypos / 2, 0);
		return String.join("\n  ", graphics.drawn);
	}
}
