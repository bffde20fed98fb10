/*
 * Entry point of the deployer mod. Its constructor adds two mod-bus listeners: one registers the
 * value edit box key mapping, and the other registers the advanced value settings payload under
 * protocol version "1" as client-to-server, with its type, codec and handle method.
 */
package net.torvania.deployer.lib;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.AdvancedValueSettingsPacket;
import net.torvania.deployer.lib.registry.DeployerKeys;

@Mod("deployer")
public class Deployer {
    public Deployer(IEventBus modBus) {
        modBus.addListener((RegisterKeyMappingsEvent event) -> event.register(DeployerKeys.VALUE_EDIT_BOX.getKeyMapping()));
        modBus.addListener((RegisterPayloadHandlersEvent event) -> event.registrar("1").playToServer(AdvancedValueSettingsPacket.TYPE, AdvancedValueSettingsPacket.STREAM_CODEC, AdvancedValueSettingsPacket::handle));
    }
}
