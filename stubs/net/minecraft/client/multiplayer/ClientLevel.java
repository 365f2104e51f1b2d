// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ClientLevel {
	public final Map<UUID, Player> players = new HashMap<>();

	public Player getPlayerByUUID(UUID uuid) {
		return players.get(uuid);
	}
}
