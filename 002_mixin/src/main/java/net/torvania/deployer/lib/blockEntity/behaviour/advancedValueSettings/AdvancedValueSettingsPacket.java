/*
 * Sends a value chosen in the value box from client to server and applies it there to the matching
 * value settings behaviours. Encoding and decoding are the private write method and the buffer
 * constructor, paired by STREAM_CODEC, and the two must keep one field order.
 */
package net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.torvania.deployer.lib.mixin.accessors.ValueSettingsPacketAccessor;

// The value box's row and typed value, null when invalid, with Create's ctrlDown and netId.
public record AdvancedValueSettingsPacket(BlockPos pos, int row, Integer value, boolean ctrlDown, int netId) implements CustomPacketPayload {
    /**
     * An id in the deployer namespace, so this payload is registered apart from Create's value
     * settings packet.
     */
    public static final Type<AdvancedValueSettingsPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("deployer", "advanced_value_settings"));
    public static final StreamCodec<FriendlyByteBuf, AdvancedValueSettingsPacket> STREAM_CODEC = StreamCodec.ofMember(AdvancedValueSettingsPacket::write, AdvancedValueSettingsPacket::new);

    /**
     * Builds the packet from the value box's row and value, plus the Ctrl state read from a Create
     * value settings packet through the accessor mixin.
     */
    public AdvancedValueSettingsPacket(BlockPos pos, int row, Integer value, ValueSettingsPacketAccessor packet, int netId) {
        this(pos, row, value, packet.isCtrlDown(), netId);
    }

    private AdvancedValueSettingsPacket(FriendlyByteBuf buffer) {
        // Java evaluates these arguments left to right, so the reads follow write's order; the
        // value's int is read only when its flag is true.
        this(buffer.readBlockPos(), buffer.readInt(), buffer.readBoolean() ? buffer.readInt() : null, buffer.readBoolean(), buffer.readInt());
    }

    private void write(FriendlyByteBuf buffer) {
        buffer.writeBlockPos(pos);
        buffer.writeInt(row);
        // A presence flag comes first: 42 writes true and then 42, while null writes only false.
        buffer.writeBoolean(value != null);
        if(value != null) buffer.writeInt(value);
        buffer.writeBoolean(ctrlDown);
        buffer.writeInt(netId);
    }

    @Override
    public Type<AdvancedValueSettingsPacket> type() {
        return TYPE;
    }

    // On the server, as Create's packet does; an invalid value changes nothing.
    public void handle(IPayloadContext context) {
        if(value == null || !(context.player().level().getBlockEntity(pos) instanceof SmartBlockEntity blockEntity)) return;
        for(BlockEntityBehaviour behaviour : blockEntity.getAllBehaviours())
            if(behaviour instanceof ValueSettingsBehaviour settings && settings.netId() == netId)
                settings.setValueSettings(context.player(), new ValueSettingsBehaviour.ValueSettings(row, value), ctrlDown);
    }
}
