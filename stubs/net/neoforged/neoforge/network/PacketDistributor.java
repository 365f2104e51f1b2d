// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		send(player, payload);
	}

	public static void sendToPlayersTrackingEntity(ServerPlayer entity, CustomPacketPayload payload) {
		for (ServerPlayer player : entity.seenBy) {
			send(player, payload);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void send(ServerPlayer receiver, T payload) {
		var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_CLIENT.get(payload.type());
		ByteBuf buf = Unpooled.buffer();
		registration.codec().encode(buf, payload);
		System.out.println("packet " + payload.type().id() + " -> " + receiver.getScoreboardName() + " (" + buf.readableBytes() + " bytes)");
		Minecraft mc = Minecraft.getInstance();
		// Nothing crosses a connection here: only this client's own player decodes, and its
		// handler runs at once inside the send.
		if (mc.player != null && mc.player.getUUID().equals(receiver.getUUID())) {
			registration.handler().accept(registration.codec().decode(buf), mc.tasks::add);
		}
	}
}
