// Stand-in for Create's ValueSettingsBoard.
package com.simibubi.create.foundation.blockEntity.behaviour;

import java.util.List;
import net.minecraft.network.chat.Component;

/**
 * Lacks Create's milestoneInterval and formatter.
 */
public record ValueSettingsBoard(Component title, int maxValue, List<Component> rows) {}
