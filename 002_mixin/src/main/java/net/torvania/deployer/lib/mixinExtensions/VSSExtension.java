package net.torvania.deployer.lib.mixinExtensions;

import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;

import java.util.List;
import java.util.function.Function;

import net.createmod.catnip.data.Pair;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.RowData;

// What a mod gives Create's value settings screen: the box's rows, and its row and text for a setting.
public interface VSSExtension {
    void deployer$setRowData(List<RowData> rowData);
    void deployer$setFormatter(Function<ValueSettingsBehaviour.ValueSettings, Pair<Integer, String>> formatter);
}
