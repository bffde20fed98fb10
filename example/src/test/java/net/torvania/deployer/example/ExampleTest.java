package net.torvania.deployer.example;

import static net.torvania.deployer.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants.*;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;
import java.util.function.Consumer;
import net.createmod.catnip.gui.AbstractSimiScreen;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.AdvancedValueSettingsPacket;
import net.torvania.deployer.lib.mixinExtensions.VSSExtension;
import net.torvania.deployer.lib.registry.DeployerKeys;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Each job as the example plays it, inside the stand-in launcher where the mixins apply. */
class ExampleTest {
	@ParameterizedTest
	@ValueSource(strings = {"start", "tip", "open", "edit", "save"})
	void job(String job) throws Exception {
		Launcher.<Consumer<String>>load(Jobs.class.getName()).accept(job);
	}

	static void shows(String... drawn) {
		for(String line : drawn) assertTrue(frame().contains(line), line + " in " + frame());
	}

	public static class Jobs implements Consumer<String> {
		public void accept(String job) {
			Setting setting = open(true);
			switch(job) {
				case "start" -> {
					assertTrue(MC.keyMappings.contains(DeployerKeys.VALUE_EDIT_BOX.getKeyMapping()));
					assertTrue(RegisterPayloadHandlersEvent.TO_SERVER.containsKey(AdvancedValueSettingsPacket.TYPE));
				}
				case "tip" -> {
					// Under the window, whose frame widens to fit it; without rows, to fit Create's tip.
					shows("\"Press V to open the value box\" @429,314", "184x86");
					open(false);
					shows("166x73", "\"Release Mouse 2 to confirm\" @429,301");
					assertFalse(frame().contains("Press"));
				}
				case "open" -> {
					((VSSExtension) MC.screen).deployer$setRowData(ROWS);
					play("key");
					play("release");
					// Two rows though set twice, the box on Create's 4 under the cursor, the bar's caps, the close button under the window.
					shows("\"Speed (rpm)\" @361,261", "\"Delay (ticks)\" @361,272", "\"4\" @457,271", "0,9 2x9 @455,271", "2,9 2x9 @592,271", "i_confirm 0,0 16x16 @471,287");
					DeployerKeys.VALUE_EDIT_BOX.getKeyMapping().setKey(new Key(Type.MOUSE, 2));
					open(true);
					MC.screen.mouseReleased(480, 272, 2);
					DeployerKeys.VALUE_EDIT_BOX.getKeyMapping().setKey(new Key(Type.KEYSYM, 'V'));
					shows("\"4\" @457,271");
				}
				case "edit" -> {
					play("key");
					press(-1, 475, 290);
					play("type:x");
					shows("i_disable", "\"Close\"");
					play("type:60");
					shows("i_confirm", "\"Save and close\"");
					// The first row's bar to its right end, the new row reported once; to its left end; from a label.
					int reports = hovers;
					play("drag:460,262,594,262");
					shows("\"256\" @457,260");
					assertEquals(reports + 1, hovers);
					play("drag:460,262,452,262");
					play("drag:380,273,420,273");
					shows("\"0\" @457,260");
				}
				case "save" -> {
					play("release");
					assertEquals(new ValueSettings(1, 4), setting.value);
					setting = open(true);
					play("key");
					play("type:x");
					play("close");
					assertEquals(new ValueSettings(0, 8), setting.value);
					setting = open(true);
					play("key");
					play("type:42");
					AbstractSimiScreen.controlDown = true;
					play("close");
					AbstractSimiScreen.controlDown = false;
					assertTrue(setting.value.equals(new ValueSettings(1, 42)) && setting.ctrlDown && MC.screen == null);
				}
			}
		}
	}
}
