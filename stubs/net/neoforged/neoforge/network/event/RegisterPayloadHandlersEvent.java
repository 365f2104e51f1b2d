// Stand-in for NeoForge's RegisterPayloadHandlersEvent.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
	/** One game, one protocol: the version is not compared here. */
	public PayloadRegistrar registrar(String version) {
		return new PayloadRegistrar();
	}
}
