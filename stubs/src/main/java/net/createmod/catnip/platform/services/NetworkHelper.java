// Stand-in for Catnip's NetworkHelper: the server, with the player whom the host connects, takes each payload.
package net.createmod.catnip.platform.services;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class NetworkHelper {
	public Player serverPlayer;

	public void sendToServer(CustomPacketPayload payload) { RegisterPayloadHandlersEvent.TO_SERVER.get(payload.type()).accept(payload, serverPlayer); }
}
