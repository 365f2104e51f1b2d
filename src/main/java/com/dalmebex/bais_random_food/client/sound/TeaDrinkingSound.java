/*
 * A tickable sound bound to one player object, placed at that player when built and moved to their
 * coordinates each tick until they are no longer alive.
 */
package com.dalmebex.bais_random_food.client.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * 饮茶音效实例：
 * - 每 tick 跟随绑定玩家的当前坐标；
 * - 玩家死亡时停止；
 * - delay=0 让玩家开始饮用时立刻响。
 */
public class TeaDrinkingSound extends AbstractTickableSoundInstance {
	/** 绑定的玩家（用于更新位置/判定存活） */
	private final Player player;

	public TeaDrinkingSound(SoundEvent soundEvent, Player player) {
		super(soundEvent, SoundSource.PLAYERS, RandomSource.create());
		this.player = player;
		this.looping = false;
		this.delay = 0;
		this.volume = 1.0F;
		this.pitch = 1.0F;
		// 初始位置为玩家当前坐标。
		this.x = player.getX();
		this.y = player.getY();
		this.z = player.getZ();
		this.attenuation = SoundInstance.Attenuation.LINEAR;
	}

	@Override
	public void tick() {
		// 这里用玩家当前坐标实时更新音源。
		this.x = player.getX();
		this.y = player.getY();
		this.z = player.getZ();

		// Position is updated before the alive check, so on the stopping tick the sound still sits
		// at the body.
		if (!this.player.isAlive()) {
			this.stop();
		}
	}
}
