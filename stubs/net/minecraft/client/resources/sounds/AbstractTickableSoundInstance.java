// Stand-in for Minecraft's AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends SoundInstance {
	private boolean stopped;

	protected AbstractTickableSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
		super(soundEvent, source, random);
	}

	public abstract void tick();

	public boolean isStopped() {
		return stopped;
	}

	protected final void stop() {
		stopped = true;
	}
}
