// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
	public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
		// Re-registering a type silently overwrites here; NeoForge rejects duplicate payload ids.
		TO_CLIENT.put(type, new Registration<>(codec, handler));
		return this;
	}

	public record Registration<T>(StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
	}
}
