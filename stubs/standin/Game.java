// Stand-in for Minecraft with the NeoForge loader: loads the mod, then plays commands read from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Game {
	private static final Map<String, String> USAGE = Map.of("join", "NAME X Y Z", "move", "NAME X Y Z", "leave", "NAME",
			"use", "NAME ITEM", "release", "NAME", "tick", "N", "sound", "ID X Y Z");
	private final IEventBus modBus = BusBuilder.builder().build();
	private final IEventBus gameBus = BusBuilder.builder().build();
	private final Minecraft mc = new Minecraft(gameBus);
	private final Map<String, ServerPlayer> server = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		// no log4j warning from the event bus
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		Game game = new Game();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			String[] a = line.trim().split("\\s+");
			try {
				String usage = USAGE.get(a[0]);
				if (usage == null || a.length != usage.split(" ").length + 1) {
					throw new IllegalArgumentException(usage == null ? "unknown command " + a[0] : "usage: " + a[0] + " " + usage);
				}
				game.command(a);
			} catch (IllegalArgumentException e) {
				System.out.println("error: " + e.getMessage());
			}
		}
	}

	private Game() throws Exception {
		ClassLoader loader = Game.class.getClassLoader();
		Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		List<String> names;
		// Mod classes are found by walking the folder holding META-INF/neoforge.mods.toml and
		// loading every class, not through FML's annotation scan of the mod file.
		try (Stream<Path> files = Files.walk(root)) {
			names = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).sorted().toList();
		}
		for (String name : names) {
			Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, loader);
			if (c.isAnnotationPresent(Mod.class)) {
				c.getConstructor(IEventBus.class).newInstance(modBus);
				System.out.println("mod " + c.getAnnotation(Mod.class).value() + " loaded");
			}
			EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
				(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(c);
			}
		}
		Item bread = new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.6f).build()));
		modBus.post(new RegisterEvent(BuiltInRegistries.SOUND_EVENT));
		BuiltInRegistries.ITEM.put(ResourceLocation.parse("bread"), bread);
		modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
		System.out.println("sound events " + BuiltInRegistries.SOUND_EVENT.keySet() + "\nitems " + BuiltInRegistries.ITEM.keySet());
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new FMLClientSetupEvent());
		// Only these two tabs are built, once at load; Minecraft builds the contents of every tab.
		for (ResourceLocation tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.FOOD_AND_DRINKS)) {
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
			System.out.println("tab " + tab + " " + modBus.post(event).getEntries().stream().map(Game::id).toList());
		}
	}

	private void command(String[] a) {
		double[] pos = a.length == 5 ? new double[] {Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])} : null;
		if (a[0].equals("join")) {
			if (server.containsKey(a[1])) throw new IllegalArgumentException(a[1] + " is already in the game");
			ServerPlayer player = new ServerPlayer(a[1], pos[0], pos[1], pos[2]);
			for (ServerPlayer other : server.values()) {
				other.seenBy.add(player);
				player.seenBy.add(other);
			}
			server.put(a[1], player);
			// the first player to join is this client's own
			Player seen = mc.player == null ? (mc.player = new LocalPlayer(a[1], pos[0], pos[1], pos[2])) : new Player(a[1], pos[0], pos[1], pos[2]);
			mc.level.players.put(seen.getUUID(), seen);
			System.out.println(a[1] + " joins" + (seen == mc.player ? ", this client's player" : ""));
		} else if (a[0].equals("sound")) {
			play(a[1], pos[0], pos[1], pos[2]);
		} else if (a[0].equals("tick")) {
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				tick();
			}
		} else {
			ServerPlayer player = server.get(a[1]);
			if (player == null) throw new IllegalArgumentException("no player " + a[1]);
			Player seen = mc.level.getPlayerByUUID(player.getUUID());
			switch (a[0]) {
				case "move" -> {
					player.setPos(pos[0], pos[1], pos[2]);
					seen.setPos(pos[0], pos[1], pos[2]);
				}
				case "leave" -> {
					server.remove(a[1]);
					server.values().forEach(other -> other.seenBy.remove(player));
					mc.level.players.remove(player.getUUID());
					player.discard();
					seen.discard();
					if (seen == mc.player) mc.player = null;
					System.out.println(a[1] + " leaves");
				}
				case "use" -> {
					Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[2]));
					if (item == null) throw new IllegalArgumentException("no item " + a[2]);
					ItemStack stack = player.useItem = new ItemStack(item);
					int duration = player.useItemRemaining = item.getUseDuration(stack);
					System.out.println(a[1] + " uses " + a[2] + ": " + item.getUseAnimation(stack) + ", " + duration + " ticks");
					postOnBothSides(player, p -> new LivingEntityUseItemEvent.Start(p, stack, duration));
				}
				default -> {
					ItemStack stack = player.useItem;
					if (stack == null) throw new IllegalArgumentException(a[1] + " is not using an item");
					player.useItem = null;
					System.out.println(a[1] + " stops using " + id(stack.item()) + ", " + player.useItemRemaining + " ticks left");
					postOnBothSides(player, p -> new LivingEntityUseItemEvent.Stop(p, stack, player.useItemRemaining));
				}
			}
		}
	}

	private void postOnBothSides(ServerPlayer player, Function<Player, Event> event) {
		gameBus.post(event.apply(player));
		if (mc.player != null && mc.player.getUUID().equals(player.getUUID())) gameBus.post(event.apply(mc.player));
	}

	private void tick() {
		for (ServerPlayer player : server.values()) {
			ItemStack stack = player.useItem;
			if (stack == null) continue;
			Item item = stack.item();
			if (--player.useItemRemaining > 0) {
				if (player.useItemRemaining % 4 == 0) {
					play(item.getUseAnimation(stack) == UseAnim.DRINK ? "entity.generic.drink" : "entity.generic.eat", player.getX(), player.getY(), player.getZ());
				}
				continue;
			}
			player.useItem = null;
			FoodProperties food = item.getFoodProperties();
			// Finishing only prints the food values and tracks no hunger, unlike Minecraft, which
			// adds them to the player's food data.
			System.out.println(player.getScoreboardName() + " finishes " + id(item) + ": +" + food.nutrition() + " nutrition, +" + food.saturation() + " saturation");
			play("entity.player.burp", player.getX(), player.getY(), player.getZ());
		}
		for (Runnable task; (task = mc.tasks.poll()) != null; ) {
			task.run();
		}
		mc.getSoundManager().tick();
		gameBus.post(new ClientTickEvent.Post());
	}

	private void play(String sound, double x, double y, double z) {
		SoundEvent event = SoundEvent.createVariableRangeEvent(ResourceLocation.parse(sound));
		mc.getSoundManager().play(new SimpleSoundInstance(event, SoundSource.PLAYERS, 1.0f, 1.0f, RandomSource.create(), x, y, z));
	}

	private static String id(Item item) {
		return BuiltInRegistries.ITEM.entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey().toString();
	}
}
