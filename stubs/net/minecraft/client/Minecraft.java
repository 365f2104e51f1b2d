// Stand-in for the Minecraft client.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.bus.api.IEventBus;

public class Minecraft {
	private static Minecraft instance;
	/**
	 * Never null here; Minecraft's level stays null until a world loads.
	 */
	public ClientLevel level = new ClientLevel();
	public LocalPlayer player;
	public final Queue<Runnable> tasks = new ArrayDeque<>();
	private final SoundManager soundManager;

	public Minecraft(IEventBus gameBus) {
		instance = this;
		soundManager = new SoundManager(gameBus);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}
}
