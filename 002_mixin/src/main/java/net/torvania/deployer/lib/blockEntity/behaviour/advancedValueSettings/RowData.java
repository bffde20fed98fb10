package net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings;

import net.minecraft.network.chat.Component;

/**
 * A row of the value box: its label and the bounds of its whole-number value.
 */
public record RowData(Component component, int min, int max) {
}
