// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public LocalPlayer(String name, double x, double y, double z) {
		super(name, x, y, z);
	}
}
