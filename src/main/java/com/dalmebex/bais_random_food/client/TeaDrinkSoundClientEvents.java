/*
 * Plays a fixed-position tea sound for the local player as soon as they start using the black tea,
 * and stops it when use ends. The single static field holds the one instance. When the server's
 * start packet arrives for the same player, the following-sound handler calls stopActive, so the
 * tracking sound replaces this one.
 */
package com.dalmebex.bais_random_food.client;

import com.dalmebex.bais_random_food.BaisRandomFood;
import com.dalmebex.bais_random_food.registry.ModItems;
import com.dalmebex.bais_random_food.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * 客户端饮茶音效：本机玩家开始饮用茶时在其位置播放自定义音效，停止使用时停止该音效。
 */
@EventBusSubscriber(modid = BaisRandomFood.MOD_ID, value = Dist.CLIENT)
public final class TeaDrinkSoundClientEvents {
	// 当前正在播放的本地音效实例
	private static SoundInstance active;

	private TeaDrinkSoundClientEvents() {
	}

	@SubscribeEvent
	public static void onStartUsing(LivingEntityUseItemEvent.Start event) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		// Use events also fire for the integrated server's copy of the player in single player.
		// The identity check keeps only the local client entity.
		if (event.getEntity() != mc.player) return;
		if (!event.getItem().is(ModItems.DROWSY_BLACK_TEA.get())) return;

		SoundManager sm = mc.getSoundManager();
		// A still-playing instance is left alone, so repeated start events do not restart the
		// sound. A finished one is stopped and cleared below before a new one is made.
		if (active != null && sm.isActive(active)) return;

		if (active != null) {
			sm.stop(active);
			active = null;
		}

		LocalPlayer p = mc.player;
		active = new SimpleSoundInstance(
				ModSounds.TEA_DRINK.get(),
				SoundSource.PLAYERS,
				1.0f,
				1.0f,
				RandomSource.create(),
				p.getX(),
				p.getY(),
				p.getZ()
		);

		sm.play(active);
	}

	@SubscribeEvent
	public static void onStopUsing(LivingEntityUseItemEvent.Stop event) {
		if (Minecraft.getInstance().player == null) return;
		if (event.getEntity() != Minecraft.getInstance().player) return;
		if (!event.getItem().is(ModItems.DROWSY_BLACK_TEA.get())) return;

		SoundManager sm = Minecraft.getInstance().getSoundManager();
		if (active != null) {
			sm.stop(active);
			active = null;
		}
	}

	static void stopActive() {
		if (active != null) {
			Minecraft.getInstance().getSoundManager().stop(active);
			active = null;
		}
	}
}
