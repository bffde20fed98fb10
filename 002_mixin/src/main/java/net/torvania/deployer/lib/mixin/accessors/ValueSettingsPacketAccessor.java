/*
 * Mixin accessor onto Create's value settings packet: casting that packet to this interface lets
 * isCtrlDown read its ctrlDown field.
 */
package net.torvania.deployer.lib.mixin.accessors;

import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ValueSettingsPacket.class)
public interface ValueSettingsPacketAccessor {
    @Accessor("ctrlDown")
    boolean isCtrlDown();
}
