// Stand-in for Minecraft's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class SoundInstance {
	private final ResourceLocation location;
	protected float volume = 1.0f;
	protected float pitch = 1.0f;
	protected double x, y, z;
	protected boolean looping;
	protected int delay;
	protected Attenuation attenuation = Attenuation.LINEAR;

	/**
	 * The source and random are dropped here; Minecraft's AbstractSoundInstance keeps both.
	 */
	protected SoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
		this.location = soundEvent.location();
	}

	public ResourceLocation getLocation() {
		return location;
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

	public boolean isLooping() {
		return looping;
	}

	public enum Attenuation {
		LINEAR
	}
}
