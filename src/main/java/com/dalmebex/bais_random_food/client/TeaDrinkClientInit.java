/*
 * Wires the client sound handlers into the networking callbacks during client setup, so start and
 * stop packets from the server reach the following-sound logic.
 */
package com.dalmebex.bais_random_food.client;

import com.dalmebex.bais_random_food.BaisRandomFood;
import com.dalmebex.bais_random_food.network.ModNetworking;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * 客户端注册入口：把“收到服务端包后如何播放音效”的回调接上。
 */
@EventBusSubscriber(modid = BaisRandomFood.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TeaDrinkClientInit {
	private TeaDrinkClientInit() {
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// This subscriber is loaded only on the client distribution, so a dedicated server never
		// reaches the client sound class through these fields.
		ModNetworking.ON_START = TeaDrinkClientSoundEvents::onTeaStart;
		ModNetworking.ON_STOP = TeaDrinkClientSoundEvents::onTeaStop;
	}
}
