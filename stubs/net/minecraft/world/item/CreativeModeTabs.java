// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft uses ResourceKeys here, not ResourceLocations.
 */
public final class CreativeModeTabs {
	public static final ResourceLocation BUILDING_BLOCKS = ResourceLocation.parse("building_blocks");
	public static final ResourceLocation FOOD_AND_DRINKS = ResourceLocation.parse("food_and_drinks");
}
