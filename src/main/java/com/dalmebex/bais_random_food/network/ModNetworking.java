/*
 * Declares two server-to-client packets that each carry a UUID, split into two longs on the wire.
 * When one arrives, its handler schedules work on the client's main thread, which rebuilds the
 * UUID and passes it to ON_START or ON_STOP. Both callbacks are public and start as no-ops, so
 * packets have no effect until something assigns them.
 */
package com.dalmebex.bais_random_food.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Listens on the mod event bus, so register runs when NeoForge fires its payload registration
 * event.
 */
@EventBusSubscriber(modid = "bais_random_food", bus = EventBusSubscriber.Bus.MOD)
public final class ModNetworking {
    private ModNetworking() {}
    /**
     * Version string handed to the registrar for both payloads below.
     */
    public static final String PROTOCOL = "1";

    /**
     * Volatile so a callback assigned on one thread is seen by the queued task; the no-op default
     * makes early packets harmless.
     */
    public static volatile Consumer<UUID> ON_START = u -> {};
    public static volatile Consumer<UUID> ON_STOP  = u -> {};

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar r = event.registrar(PROTOCOL);

        // Both payloads are server-to-client only
        r.playToClient(TeaStartPayload.TYPE, TeaStartPayload.STREAM_CODEC, ModNetworking::handleStartClient);
        r.playToClient(TeaStopPayload.TYPE,  TeaStopPayload.STREAM_CODEC,  ModNetworking::handleStopClient);
    }

    private static void handleStartClient(TeaStartPayload payload, IPayloadContext ctx) {
        // The callback is read when the queued task runs, so a callback replaced between arrival
        // and execution is the one used.
        ctx.enqueueWork(() -> ON_START.accept(payload.uuid()));
    }

    private static void handleStopClient(TeaStopPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ON_STOP.accept(payload.uuid()));
    }

    // --- Payloads ---

    public record TeaStartPayload(long msb, long lsb) implements CustomPacketPayload {
        public static final Type<TeaStartPayload> TYPE =
                new Type<>(ResourceLocation.fromNamespaceAndPath("bais_random_food", "tea_start"));
        /**
         * Field order in the codec (msb, then lsb) must match the record's component order, or the
         * halves of the UUID would swap.
         */
        public static final StreamCodec<ByteBuf, TeaStartPayload> STREAM_CODEC =
                StreamCodec.composite(ByteBufCodecs.VAR_LONG, TeaStartPayload::msb,
                        ByteBufCodecs.VAR_LONG, TeaStartPayload::lsb,
                        TeaStartPayload::new);

        /**
         * Splits the UUID so uuid() can rebuild an equal one, for example halves 0 and 1 give back
         * new UUID(0, 1).
         */
        public TeaStartPayload(UUID uuid) { this(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits()); }
        public UUID uuid() { return new UUID(msb, lsb); }
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /**
     * Same layout and codec as the start payload; only the id "tea_stop" and the callback it
     * triggers differ.
     */
    public record TeaStopPayload(long msb, long lsb) implements CustomPacketPayload {
        public static final Type<TeaStopPayload> TYPE =
                new Type<>(ResourceLocation.fromNamespaceAndPath("bais_random_food", "tea_stop"));
        public static final StreamCodec<ByteBuf, TeaStopPayload> STREAM_CODEC =
                StreamCodec.composite(ByteBufCodecs.VAR_LONG, TeaStopPayload::msb,
                        ByteBufCodecs.VAR_LONG, TeaStopPayload::lsb,
                        TeaStopPayload::new);

        public TeaStopPayload(UUID uuid) { this(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits()); }
        public UUID uuid() { return new UUID(msb, lsb); }
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
}
