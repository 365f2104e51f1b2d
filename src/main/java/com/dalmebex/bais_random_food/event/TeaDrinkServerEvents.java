/*
 * On the server, turns the start and the interruption of black tea use by a server player into
 * start and stop packets carrying that player's UUID. Each packet goes to the drinker and to every
 * player tracking them, which tells the client-side map whom to follow.
 */
package com.dalmebex.bais_random_food.event;

import com.dalmebex.bais_random_food.BaisRandomFood;
import com.dalmebex.bais_random_food.network.ModNetworking;
import com.dalmebex.bais_random_food.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 服务端事件入口：
 * - 仅负责“什么时候发包”；
 * - 不做任何音效播放；
 * - 饮用中断（STOP）时额外发停止包。
 */
@EventBusSubscriber(modid = BaisRandomFood.MOD_ID)
public final class TeaDrinkServerEvents {
	private TeaDrinkServerEvents() {
	}

	@SubscribeEvent
	public static void onStart(LivingEntityUseItemEvent.Start event) {
		// Only server players pass, so the client-side firing of the same event sends nothing.
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		if (!event.getItem().is(ModItems.DROWSY_BLACK_TEA.get())) return;

		ModNetworking.TeaStartPayload payload = new ModNetworking.TeaStartPayload(player.getUUID());
		// 给自己发一份
		PacketDistributor.sendToPlayer(player, payload);
		// 同时发给所有能追踪该玩家的人
		PacketDistributor.sendToPlayersTrackingEntity(player, payload);
	}

	@SubscribeEvent
	public static void onStop(LivingEntityUseItemEvent.Stop event) {
		// Stop 表示“使用被打断/提前结束”（未必是完整走完 duration）
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		if (!event.getItem().is(ModItems.DROWSY_BLACK_TEA.get())) return;

		// 剩余使用时间不大于 0 时不发包
		if (event.getDuration() <= 0) return;

		// With use time still left, the drink was cut short and clients must stop the sound. A
		// finished drink lets the sound end on its own and be pruned on the client tick.
		ModNetworking.TeaStopPayload payload = new ModNetworking.TeaStopPayload(player.getUUID());
		PacketDistributor.sendToPlayer(player, payload);
		PacketDistributor.sendToPlayersTrackingEntity(player, payload);
	}
}
