// Stand-in for NeoForge's LivingEntityUseItemEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class LivingEntityUseItemEvent extends Event {
	private final Player entity;
	private final ItemStack item;
	/**
	 * Fixed here; NeoForge lets listeners change it with setDuration.
	 */
	private final int duration;

	protected LivingEntityUseItemEvent(Player entity, ItemStack item, int duration) {
		this.entity = entity;
		this.item = item;
		this.duration = duration;
	}

	public Player getEntity() {
		return entity;
	}

	public ItemStack getItem() {
		return item;
	}

	public int getDuration() {
		return duration;
	}

	public static class Start extends LivingEntityUseItemEvent {
		public Start(Player entity, ItemStack item, int duration) {
			super(entity, item, duration);
		}
	}

	public static class Stop extends LivingEntityUseItemEvent {
		public Stop(Player entity, ItemStack item, int duration) {
			super(entity, item, duration);
		}
	}
}
