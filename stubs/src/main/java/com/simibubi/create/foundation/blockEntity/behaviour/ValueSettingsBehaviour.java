// Stand-in for Create's ValueSettingsBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.world.entity.player.Player;

/**
 * Create's also declares getValueSettings.
 */
public interface ValueSettingsBehaviour {
	void setValueSettings(Player player, ValueSettings valueSettings, boolean ctrlDown);
	default int netId() { return 0; }

	record ValueSettings(int row, int value) {}
}
