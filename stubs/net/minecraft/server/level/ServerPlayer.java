// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final Set<ServerPlayer> seenBy = new LinkedHashSet<>();

	public ServerPlayer(String name, double x, double y, double z) {
		super(name, x, y, z);
	}
}
