/*
 * Checks the mod end to end by feeding command lines to Game.main on standard input and reading
 * what it prints. The tests cover what is registered and placed in tabs at load, how the tea is
 * used and what food it gives, which players receive start and stop packets, and how the client
 * plays, follows, mutes and stops sounds. Each play() builds a new Game, so every call gets a
 * fresh client and server. Tests that call mod classes directly run an empty play() first, so the
 * mod is loaded and its items and sounds are registered.
 */
package com.dalmebex.bais_random_food;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmebex.bais_random_food.client.sound.TeaDrinkingSound;
import com.dalmebex.bais_random_food.event.TeaDrinkServerEvents;
import com.dalmebex.bais_random_food.network.ModNetworking.TeaStartPayload;
import com.dalmebex.bais_random_food.registry.ModItems;
import com.dalmebex.bais_random_food.registry.ModSounds;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import standin.Game;

// The mod's client state lives once per JVM, as in the game: each test has its own players.
class BaisRandomFoodTest {
	static final String TEA = "bais_random_food:drowsy_black_tea";
	static final String TEA_PLAYS = "sound play bais_random_food:tea_drink";
	static final String TEA_STOPS = "sound stop bais_random_food:tea_drink\n";

	/**
	 * Swaps System.out for an autoflushing buffer while run executes. The finally block restores
	 * the real stream even if run throws, and any throwable becomes an AssertionError carrying its
	 * cause.
	 */
	static String printed(Executable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			run.execute();
		} catch (Throwable e) {
			throw new AssertionError(e);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/**
	 * Game.main never reads its args, so null is fine; with no lines it only loads the mod and
	 * returns.
	 */
	static String play(String... lines) {
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		return printed(() -> Game.main(null));
	}

	@Test
	void loadRegistersTheTeaAndItsSound() {
		assertTrue(play().contains("sound events [bais_random_food:tea_drink]\nitems [minecraft:bread, " + TEA + "]"));
	}

	@Test
	void teaIsInTheFoodAndDrinksTabOnly() {
		assertTrue(play().contains("tab minecraft:building_blocks []\ntab minecraft:food_and_drinks [" + TEA + "]"));
	}

	@Test
	void teaIsDrunkForFiveNutritionAndSixSaturation() {
		String out = play("join Ann 0 0 0", "use Ann " + TEA, "tick 32");
		assertTrue(out.contains(": DRINK, 32 ticks") && out.contains("generic.drink") && !out.contains("eat"));
		assertTrue(out.contains("Ann finishes " + TEA + ": +5 nutrition, +6.0 saturation"));
	}

	@Test
	void serverSendsStartAndEarlyStopToTheDrinkerAndItsTrackers() {
		String out = play("join Bob 0 0 0", "join Cal 5 0 5", "use Cal " + TEA, "release Cal", "use Cal minecraft:bread",
				"release Cal", "use Bob " + TEA, "tick 32");
		// The regex keeps only the packet kind and receiver, and every packet must be 20 bytes. In
		// the expected order the drinker comes before the player tracking it. The bread use and
		// release add no packets, and the last drink runs its 32 ticks out, so no stop follows it.
		assertEquals("start -> Cal, start -> Bob, stop -> Cal, stop -> Bob, start -> Bob, start -> Cal", String.join(", ",
				out.lines().filter(l -> l.startsWith("packet")).map(l -> l.replaceAll("packet .*:tea_| \\(20 bytes\\)", "")).toList()));
	}

	@Test
	void clientHandlesTheDecodedPacketOnItsNextTick() {
		String out = play("join Dan 0 0 0", "join Eli 1 0 0", "use Eli " + TEA, "sound minecraft:ui.button.click 0 0 0", "tick 1");
		// The packet is decoded when sent, but its handler only queues work that runs on the next
		// tick, so the tea sound must print after the click played in between.
		assertTrue(out.indexOf(TEA_PLAYS) > out.indexOf("ui.button.click"));
		assertTrue(out.contains(TEA_PLAYS + " at 1.0 0.0 0.0"));
	}

	@Test
	void teaSoundFollowsTheDrinkerUntilStopped() {
		String out = play("join Fay 0 0 0", "join Gus 1 0 0", "use Gus " + TEA, "tick 1", "move Gus 3 0 3", "tick 1", "release Gus", "tick 1");
		assertTrue(out.contains("sound moves bais_random_food:tea_drink at 3.0 0.0 3.0\n") && out.endsWith(TEA_STOPS));
	}

	@Test
	void vanillaSoundsWithinTwoBlocksOfADrinkerAreMuted() {
		String out = play("join Hal 0 0 0", "join Ivy 5 0 5", "use Ivy " + TEA, "tick 1",
				"sound minecraft:entity.generic.drink 6 1 6", "sound minecraft:entity.generic.drink 7 0 6");
		// The drinker stands at 5 0 5, so 6 1 6 is about 1.73 blocks away and muted, while 7 0 6
		// is about 2.24 away and plays.
		assertTrue(out.contains("muted minecraft:entity.generic.drink at 6.0 1.0 6.0\nsound play minecraft:entity.generic.drink at 7.0"));
	}

	@Test
	void otherSoundsAndSoundsWithNoDrinkerPlay() {
		String out = play("join Jo 0 0 0", "sound minecraft:entity.player.burp 0 0 0", "use Jo " + TEA, "tick 1",
				"sound minecraft:entity.player.hurt 0 0 0", "sound bais_random_food:tea_drink 0 0 0");
		assertTrue(out.endsWith(TEA_PLAYS + " at 0.0 0.0 0.0\n") && !out.contains("muted"));
	}

	@Test
	void ownDrinkPlaysWhereItStartedUntilStopped() {
		String out = play("join Lou 2 0 2", "use Lou " + TEA, "release Lou");
		assertTrue(out.contains(TEA_PLAYS + " at 2.0 0.0 2.0") && out.endsWith(TEA_STOPS));
		// the server's sound takes over
		assertTrue(play("join Kim 0 0 0", "use Kim " + TEA, "tick 1").contains(TEA_STOPS + TEA_PLAYS));
	}

	@Test
	void ownDrinkSoundIgnoresRepeatsOtherPlayersAndOtherItems() {
		String out = play("join Max 0 0 0", "join Ned 1 0 0", "use Max " + TEA, "use Max " + TEA, "use Ned " + TEA,
				"release Ned", "use Max minecraft:bread", "release Max");
		// No tick runs, so queued packet work never executes. A single play shows that repeats,
		// the other player's drink and the bread start nothing, and no stop shows that neither
		// release stopped it.
		assertTrue(out.split(TEA_PLAYS).length == 2 && !out.contains("sound stop"));
	}

	@Test
	void followingSoundDoesNotStackPlaysAgainOnceEndedAndStopsWhenTheDrinkerLeaves() {
		String out = play("join Oz 0 0 0", "join Pia 1 0 0", "use Pia " + TEA, "tick 1", "use Pia " + TEA, "tick 45",
				"use Pia " + TEA, "tick 1", "leave Pia", "tick 1");
		// The 45 ticks outlast both the 32-tick drink and the sound manager's 40 ticks for a
		// non-looping sound. Leaving discards the client's copy of the player, so the next tick
		// stops the sound.
		assertTrue(out.split(TEA_PLAYS).length == 3 && out.endsWith("Pia leaves\n" + TEA_STOPS));
	}

	@Test
	void stopWithNoTimeLeftSendsNothing() {
		play();
		ItemStack tea = new ItemStack(ModItems.DROWSY_BLACK_TEA.get());
		// A duration of 0 means no ticks left; nothing at all is printed, so no packet is sent.
		assertEquals("", printed(() -> TeaDrinkServerEvents.onStop(new LivingEntityUseItemEvent.Stop(new ServerPlayer("Sam", 0, 0, 0), tea, 0))));
	}

	@Test
	void uuidWithNegativeHalvesSurvivesTheCodec() {
		UUID uuid = new UUID(-1, Long.MIN_VALUE);
		ByteBuf buf = Unpooled.buffer();
		TeaStartPayload.STREAM_CODEC.encode(buf, new TeaStartPayload(uuid));
		// Both halves are negative, so bit 63 is set and VAR_LONG needs ceil(64/7) = 10 bytes for
		// each, 20 in all.
		assertEquals(20, buf.readableBytes());
		assertEquals(uuid, TeaStartPayload.STREAM_CODEC.decode(buf).uuid());
	}

	@Test
	void teaDrinkingSoundFollowsItsPlayerUntilItDies() {
		play();
		Player player = new Player("Tom", 1, 2, 3);
		TeaDrinkingSound sound = new TeaDrinkingSound(ModSounds.TEA_DRINK.get(), player);
		player.setPos(4, 5, 6);
		sound.tick();
		assertTrue(sound.getX() == 4 && !sound.isStopped());
		player.discard();
		sound.tick();
		assertTrue(sound.isStopped());
	}
}
