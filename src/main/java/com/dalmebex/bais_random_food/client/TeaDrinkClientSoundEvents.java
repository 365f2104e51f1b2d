/*
 * Plays a tea sound on the client that follows each drinking player, started and stopped by server
 * packets, and keeps it from stacking with vanilla eating sounds. onTeaStart and onTeaStop add and
 * remove entries in a shared map keyed by the drinker's UUID. The client tick prunes entries that
 * the sound manager no longer reports as active, so a sound that played to its end frees its slot.
 * The play-sound hook reads the same map to mute vanilla drink, eat and burp sounds that start
 * close to any drinker.
 */
package com.dalmebex.bais_random_food.client;

import com.dalmebex.bais_random_food.BaisRandomFood;
import com.dalmebex.bais_random_food.registry.ModSounds;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;

/**
 * 客户端饮茶音效管理：
 *
 * - 收到服务端开始包后，使用“可跟随实体移动”的 TickableSoundInstance 播放 tea_drink。
 * - 在 {@link PlaySoundEvent} 中屏蔽正在饮茶的玩家附近的原版饮用/吃饭/打嗝音效。
 * - 清理策略：每 tick 清理已自然结束的实例；服务端在 use stop 时也会额外发停止包。
 */
@EventBusSubscriber(modid = BaisRandomFood.MOD_ID, value = Dist.CLIENT)
public final class TeaDrinkClientSoundEvents {
	private TeaDrinkClientSoundEvents() {
	}

	/** drinkerUUID -> sound instance */
	private static final Map<UUID, TeaFollowingSound> PLAYING = new ConcurrentHashMap<>();

	// 原版“饮用/吃饭/打嗝”音效 id：在客户端监听 PlaySoundEvent 时拦截。
	private static final ResourceLocation VANILLA_DRINK = ResourceLocation.fromNamespaceAndPath("minecraft", "entity.generic.drink");
	private static final ResourceLocation VANILLA_EAT = ResourceLocation.fromNamespaceAndPath("minecraft", "entity.generic.eat");
	private static final ResourceLocation VANILLA_BURP = ResourceLocation.fromNamespaceAndPath("minecraft", "entity.player.burp");

	public static void onTeaStart(UUID drinkerId) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) return;
		// The drinker's own fixed sound gives way to this one.
		if (mc.player != null && drinkerId.equals(mc.player.getUUID())) TeaDrinkSoundClientEvents.stopActive();
		// A second start packet for a drinker whose sound is still tracked is ignored, so one
		// drinker never gets two overlapping instances from this map.
		if (PLAYING.containsKey(drinkerId)) return;
		TeaFollowingSound s = new TeaFollowingSound(drinkerId);
		PLAYING.put(drinkerId, s);
		// 保持对象引用用于 stop。
		mc.getSoundManager().play(s);
	}

	public static void onTeaStop(UUID drinkerId) {
		// Removing the entry first lets a later start packet for the same drinker create a fresh
		// instance, even if the manager still lists the old one.
		TeaFollowingSound s = PLAYING.remove(drinkerId);
		if (s != null) {
			s.requestStop();
		}
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) return;
		// Entries for sounds that ended naturally or were stopped from inside tick are dropped
		// here. While the level is null, nothing is pruned.
		PLAYING.entrySet().removeIf(e -> !mc.getSoundManager().isActive(e.getValue()));
	}

	@SubscribeEvent
	public static void onPlaySound(PlaySoundEvent event) {
		// 拦截原版“饮用/吃饭/打嗝”音效，避免与本茶的自定义喝水音重复堆叠。
		SoundInstance s = event.getSound();
		if (s == null) return;
		ResourceLocation id = s.getLocation();
		if (id == null) return;

		// 允许本项目自定义音效正常播放
		if (id.equals(ResourceLocation.fromNamespaceAndPath(BaisRandomFood.MOD_ID, "tea_drink"))) return;

		boolean isVanilla = id.equals(VANILLA_DRINK) || id.equals(VANILLA_EAT) || id.equals(VANILLA_BURP);
		if (!isVanilla) return;
		// 仅在正在播放茶饮跟随音的玩家附近拦截，避免无差别屏蔽所有吃饭音效。
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) return;

		for (UUID drinkerId : PLAYING.keySet()) {
			Player p = mc.level.getPlayerByUUID(drinkerId);
			if (p == null) continue;

			// 半径 2 格内的原版音效都拦截。
			double dx = s.getX() - p.getX();
			double dy = s.getY() - p.getY();
			double dz = s.getZ() - p.getZ();
			// Comparing the squared distance with 4 avoids a square root. A sound offset by (1, 1,
			// 1) gives 3 and is muted, while one offset by (2, 1, 0) gives 5 and plays.
			if (dx * dx + dy * dy + dz * dz <= 2.0 * 2.0) {
				// A null sound cancels playback. The first drinker found in range decides, so the
				// loop ends here.
				event.setSound(null);
				return;
			}
		}
	}

	/**
	 * Follows the drinker by UUID rather than by entity reference, and looks the player up in the
	 * current level on every tick.
	 */
	private static final class TeaFollowingSound extends AbstractTickableSoundInstance {
		private final UUID drinkerId;

		TeaFollowingSound(UUID drinkerId) {
			super(ModSounds.TEA_DRINK.get(), SoundSource.PLAYERS, RandomSource.create());
			this.drinkerId = drinkerId;
			this.volume = 1.0f;
			this.pitch = 1.0f;
			this.looping = false;
			this.delay = 0;
			this.attenuation = Attenuation.LINEAR;
			// Starts at the drinker, not at the world origin.
			tick();
		}

		@Override
		public void tick() {
			Minecraft mc = Minecraft.getInstance();
			if (mc.level == null) {
				requestStop();
				return;
			}
			Player p = mc.level.getPlayerByUUID(drinkerId);
			// A drinker who is unloaded or removed ends the sound. If this already happens in the
			// constructor, the instance is marked stopped before it reaches the sound manager.
			if (p == null || p.isRemoved()) {
				requestStop();
				return;
			}
			this.x = p.getX();
			this.y = p.getY();
			this.z = p.getZ();
		}

		void requestStop() {
			this.stop();
		}
	}
}
