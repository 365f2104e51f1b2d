// Stand-in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;

public class SoundManager {
	/** Ticks a non-looping sound plays before it ends. */
	private static final int LENGTH = 40;
	private final IEventBus gameBus;
	/** Sound -> age in ticks. */
	private final Map<SoundInstance, Integer> playing = new LinkedHashMap<>();

	public SoundManager(IEventBus gameBus) {
		this.gameBus = gameBus;
	}

	public void play(SoundInstance sound) {
		SoundInstance s = gameBus.post(new PlaySoundEvent(sound)).getSound();
		if (s == null) {
			System.out.println("sound muted " + where(sound));
		} else if (!isKnown(s.getLocation())) {
			System.out.println("sound unknown " + s.getLocation());
		} else {
			playing.put(s, 0);
			System.out.println("sound play " + where(s));
		}
	}

	public void stop(SoundInstance sound) {
		if (playing.remove(sound) != null) System.out.println("sound stop " + sound.getLocation());
	}

	public boolean isActive(SoundInstance sound) {
		return playing.containsKey(sound);
	}

	public void tick() {
		for (SoundInstance s : List.copyOf(playing.keySet())) {
			if (s instanceof AbstractTickableSoundInstance t) {
				String before = where(t);
				t.tick();
				if (t.isStopped()) {
					stop(t);
					continue;
				}
				if (!before.equals(where(t))) System.out.println("sound moves " + where(t));
			}
			// Every non-looping sound ends after the fixed LENGTH whatever its file, unlike
			// Minecraft, which plays the sound to its end.
			if (playing.merge(s, 1, Integer::sum) >= LENGTH && !s.isLooping()) {
				playing.remove(s);
				System.out.println("sound end " + s.getLocation());
			}
		}
	}

	private static String where(SoundInstance s) {
		return s.getLocation() + " at " + s.getX() + " " + s.getY() + " " + s.getZ();
	}

	/** Vanilla sounds are known; a mod sound needs an entry in its sounds.json naming a file that exists. */
	private static boolean isKnown(ResourceLocation id) {
		// Every minecraft id passes here, even one that no sounds.json lists; Minecraft resolves
		// vanilla ids like any other.
		if (id.namespace().equals("minecraft")) return true;
		ClassLoader loader = SoundManager.class.getClassLoader();
		try (InputStream in = loader.getResourceAsStream("assets/" + id.namespace() + "/sounds.json")) {
			JsonObject entry = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonObject(id.path());
			for (JsonElement name : entry.getAsJsonArray("sounds")) {
				ResourceLocation file = ResourceLocation.parse(name.getAsString());
				if (loader.getResource("assets/" + file.namespace() + "/sounds/" + file.path() + ".ogg") != null) return true;
			}
		} catch (Exception e) {
			// no sounds.json, or no entry for this sound
		}
		return false;
	}
}
