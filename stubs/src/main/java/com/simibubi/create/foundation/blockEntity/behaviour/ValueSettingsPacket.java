// Stand-in for Create's ValueSettingsPacket.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ValueSettingsPacket(BlockPos pos, int row, int value, boolean ctrlDown, int netId) implements CustomPacketPayload {
	public static final Type<ValueSettingsPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("create", "value_settings"));
	public static final StreamCodec<FriendlyByteBuf, ValueSettingsPacket> STREAM_CODEC = StreamCodec.ofMember((packet, buffer) -> {
		buffer.writeBlockPos(packet.pos);
		buffer.writeInt(packet.row);
		buffer.writeInt(packet.value);
		buffer.writeBoolean(packet.ctrlDown);
		buffer.writeInt(packet.netId);
	}, buffer -> new ValueSettingsPacket(buffer.readBlockPos(), buffer.readInt(), buffer.readInt(), buffer.readBoolean(), buffer.readInt()));

	public Type<ValueSettingsPacket> type() { return TYPE; }

	/**
	 * No distance check before applying, unlike Create's packet.
	 */
	public void handle(IPayloadContext context) {
		if(context.player().level().getBlockEntity(pos) instanceof SmartBlockEntity blockEntity)
			for(BlockEntityBehaviour behaviour : blockEntity.getAllBehaviours())
				if(behaviour instanceof ValueSettingsBehaviour settings && settings.netId() == netId)
					settings.setValueSettings(context.player(), new ValueSettingsBehaviour.ValueSettings(row, value), ctrlDown);
	}
}
