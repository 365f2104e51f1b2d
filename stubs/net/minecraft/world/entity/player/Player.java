// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class Player {
	private final String name;
	private final UUID uuid;
	private double x, y, z;
	private boolean removed;
	public ItemStack useItem;
	public int useItemRemaining;

	public Player(String name, double x, double y, double z) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		setPos(x, y, z);
	}

	public String getScoreboardName() {
		return name;
	}

	public UUID getUUID() {
		return uuid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void discard() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	/**
	 * Health is ignored here; Minecraft's LivingEntity.isAlive also needs health above zero.
	 */
	public boolean isAlive() {
		return !removed;
	}
}
