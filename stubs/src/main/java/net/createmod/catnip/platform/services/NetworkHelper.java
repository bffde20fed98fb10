// Stand-in for Catnip's NetworkHelper: the server takes each payload from the player the host connects.
package net.createmod.catnip.platform.services;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class NetworkHelper {
	public Player serverPlayer;

	public void sendToServer(CustomPacketPayload payload) { RegisterPayloadHandlersEvent.TO_SERVER.get(payload.type()).accept(payload, serverPlayer); }
}
